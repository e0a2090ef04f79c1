/*
 * RecyclerView adapter for a topic's comments. Each row shows the author's name and avatar, the
 * time with an optional VIP title, the student id, official and VIP badges, the comment text and a
 * row of medals. Taps on the avatar and on the content area go to the ItemOnClickListener given at
 * construction. Each holder builds its own horizontal medal list with an AwardListAdapter, and
 * tapping a medal opens an AwardPopupWindow over that list. The item count is cached by the
 * constructor and refreshData.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelritec.academy.R;
import com.pelritec.academy.been.TopicComment;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.ui.dialog.AwardPopupWindow;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.widget.SpaceDecoration;

import java.util.List;

public class TopicCommentListAdapter extends RecyclerView.Adapter<TopicCommentListAdapter.ViewHolder> {

    private Activity activity;

    private List<TopicComment> topicComments;

    /**
     * Count returned by getItemCount; it is reset only in the constructor and refreshData.
     */
    private int size;
    /**
     * 填充布局
     */
    protected LayoutInflater mInflater;

    /**
     * Receives avatar and content taps. It may be null, in which case both taps do nothing.
     */
    private ItemOnClickListener itemOnClickListener;


    public TopicCommentListAdapter(Activity activity, List<TopicComment> topicComments, ItemOnClickListener itemOnClickListener) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.topicComments = topicComments;
        size = topicComments.size();
        this.itemOnClickListener = itemOnClickListener;

    }

    /**
     * 刷新数据
     */
    public void refreshData(List<TopicComment> c) {
        this.topicComments = c;
        size = topicComments.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id follows the slot rather than the comment.
        return position;
    }

    @Override
    public TopicCommentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with parent but without attaching; the RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.item_topic_comment_list, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(TopicCommentListAdapter.ViewHolder viewHolder, final int position) {
        final TopicComment topicComment = topicComments.get(position);
        viewHolder.studentNameTv.setText(topicComment.getStudentName());
        showImg(activity, topicComment.getStudentIcon(), viewHolder.studentHeaderImg, R.drawable.icon_header_default);
        // The time is formatted with the pattern yyyy-MM-dd HH:mm. A non-empty VIP appellation is
        // appended after "  |  ", so the line reads: formatted time, separator, appellation.
        if(TextUtils.isEmpty(topicComment.getVipAppellation())){
            viewHolder.commentTimeTv.setText(DateUtil.getDateToString(topicComment.getCreatetime(), "yyyy-MM-dd HH:mm"));
        }else{
            viewHolder.commentTimeTv.setText(DateUtil.getDateToString(topicComment.getCreatetime(), "yyyy-MM-dd HH:mm")+"  |  "+topicComment.getVipAppellation());
        }

        viewHolder.commentIdTv.setText(topicComment.getStudentId());
        if(position==0){
            viewHolder.itemCommentView.setVisibility(View.GONE);
        }else{
            viewHolder.itemCommentView.setVisibility(View.GONE);
        }
        // A stuId of -1 marks an official comment. The name and avatar set above are overwritten
        // with the official name and the icon from CommonSettingProvider, and the official badge
        // is shown. This runs after the first showImg, so the later Glide load into the same view
        // is the one that stays.
        if (topicComment.getStuId() == -1) {
            viewHolder.studentNameTv.setText(R.string.official_name_str);
            showImg(activity, CommonSettingProvider.getOfficialIcon(activity), viewHolder.studentHeaderImg, R.drawable.icon_header_default);
            viewHolder.officialImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.officialImg.setVisibility(View.GONE);
        }
        // Both branches set visibility explicitly because holders are recycled. Without the else,
        // a recycled row would keep another comment's VIP badge.
        if (topicComment.isVip()) {
            viewHolder.vipImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipImage.setVisibility(View.GONE);
        }
        // A non-zero fId marks a reply. The content gets a blue @name prefix, falling back to the
        // official name when the replied-to name is empty. Only this branch parses the text as
        // HTML; names and content are escaped first so their markup shows as plain text.
        if (topicComment.getfId() != 0) {
            if(TextUtils.isEmpty(topicComment.getfStudentName())){
                viewHolder.commentContentTv.setText(Html.fromHtml("回复<font color='#006BFF'> @" + activity.getResources().getString(R.string.official_name_str) + "： </font> " + TextUtils.htmlEncode(String.valueOf(topicComment.getContent()))));
            }else{
                viewHolder.commentContentTv.setText(Html.fromHtml("回复<font color='#006BFF'> @" + TextUtils.htmlEncode(topicComment.getfStudentName()) + "： </font> " + TextUtils.htmlEncode(String.valueOf(topicComment.getContent()))));
            }
        } else {
            viewHolder.commentContentTv.setText(topicComment.getContent());
        }
        //头像点击
        viewHolder.studentHeaderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickListener!=null){
                    itemOnClickListener.addItemOnClickListener(topicComment);
                }
            }
        });

        //加载勋章列表
        try {
            // The strip is shown only for a non-null, non-empty medalList. setNewData replaces the
            // holder adapter's items, so a recycled holder shows this comment's medals. An empty
            // or null list hides the strip instead.
            if(topicComment.medalList!=null && topicComment.medalList.size() > 0){
                viewHolder.rvAward.setVisibility(View.VISIBLE);
                viewHolder.awardAdapter.setNewData(topicComment.medalList);
            }else{
                viewHolder.rvAward.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //内容点击
        viewHolder.commentContentLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickListener!=null){
                    itemOnClickListener.replayTopicComment(topicComment);
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.student_header_img)
        ImageView studentHeaderImg;
        @Bind(R.id.official_img)
        ImageView officialImg;
        @Bind(R.id.student_name_tv)
        TextView studentNameTv;
        @Bind(R.id.comment_time_tv)
        TextView commentTimeTv;
        @Bind(R.id.comment_content_tv)
        TextView commentContentTv;
        @Bind(R.id.comment_id_tv)
        TextView commentIdTv;
        @Bind(R.id.item_comment_view)
        View itemCommentView;
        @Bind(R.id.comment_content_lin)
        LinearLayout commentContentLin;
        @Bind(R.id.vipImage)
        ImageView vipImage;

        @Bind(R.id.rv_award)
        RecyclerView rvAward;
        AwardListAdapter awardAdapter;

        /**
         * ButterKnife.bind runs first because rvAward is null until it does. The constructor then
         * gives rvAward a horizontal LinearLayoutManager, a SpaceDecoration of dip2px for 5, and
         * its own AwardListAdapter. This is done once per holder, so rebinding only swaps the
         * data.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rvAward.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            SpaceDecoration decoration = new SpaceDecoration(SystemUtils.dip2px(view.getContext(), 5));
            rvAward.addItemDecoration(decoration);
            awardAdapter = new AwardListAdapter();
            awardAdapter.bindToRecyclerView(rvAward);
            awardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any medal tap opens the popup with the adapter's whole medal list, anchored
                    // on rvAward. The tapped position is not used.
                    AwardPopupWindow popupWindow = new AwardPopupWindow(activity, awardAdapter.getData());
                    popupWindow.showPopupWindow(rvAward);
                }
            });
        }

    }

    /**
     * Passes activity straight to Glide.with, then loads path into imgview with resId as the
     * placeholder and no animation.
     */
    private void showImg(Activity activity, String path, ImageView imgview, int resId){
        Glide.with(activity)
                .load(path)
                .placeholder(resId)
                .dontAnimate()
                .into(imgview);

    }

    /**
     * Row tap callbacks: addItemOnClickListener receives the comment whose avatar was tapped, and
     * replayTopicComment receives the comment whose content area was tapped.
     */
    public interface ItemOnClickListener {
        void  addItemOnClickListener(TopicComment topicComment);
        void  replayTopicComment(TopicComment topicComment);
    }

}
