/*
 * Renders course comments with author avatar, name, time, text, a VIP badge, a horizontal strip of
 * medals, and a preview of the first reply with a link to all replies. onCreateDefViewHolder
 * builds one nested AwardListAdapter per row holder and stores it as the medal RecyclerView's tag.
 * convert fetches it back through that tag to swap in each comment's medals. Recycled rows
 * therefore reuse their inner adapter instead of creating one on every bind.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.been.ClassCommentListBean;
import com.pelritec.academy.ui.dialog.AwardPopupWindow;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.widget.SpaceDecoration;

public class ClassCommentAdapter extends BaseQuickAdapter<ClassCommentListBean.Comment, BaseViewHolder> {


    private Activity mContext;

    public ClassCommentAdapter(Activity context) {
        super(R.layout.item_comment_list_class);
        mContext = context;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateDefViewHolder(parent, viewType);
        // This setup happens once per holder rather than in convert, so the layout manager and
        // spacing decoration are not added again on each rebind.
        final RecyclerView rvAward = helper.getView(R.id.rv_award);
        rvAward.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvAward.addItemDecoration(new SpaceDecoration(SystemUtils.dip2px(mContext, 5)));
        final AwardListAdapter awardAdapter = new AwardListAdapter();
        awardAdapter.bindToRecyclerView(rvAward);
        awardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on any medal opens a popup with the row's whole medal list, anchored to
                // the strip, whichever medal was tapped.
                AwardPopupWindow popupWindow = new AwardPopupWindow(mContext, awardAdapter.getData());
                popupWindow.showPopupWindow(rvAward);
            }
        });

        // convert depends on this tag to get the inner adapter back.
        rvAward.setTag(awardAdapter);

        return helper;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassCommentListBean.Comment item) {
        RecyclerView rvAward = helper.getView(R.id.rv_award);
        helper.setText(R.id.student_name_tv, item.stu_name)
                .setText(R.id.comment_content_tv, item.content);
        showImg(mContext, item.stu_avatar, (ImageView) helper.getView(R.id.student_header_img), R.drawable.icon_header_default);
        helper.setText(R.id.comment_time_tv, item.createtime);

        // setGone(id, true) shows the view, so item_comment_view is visible only on the first row.
        // Both branches set it explicitly because holders are recycled.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.item_comment_view, true);
        } else {
            helper.setGone(R.id.item_comment_view, false);
        }

        if (item.isVip) {
            helper.setGone(R.id.vipImage, true);
        } else {

            helper.setGone(R.id.vipImage, false);
        }

        helper.addOnClickListener(R.id.rv_award);

        // The tag cast sits inside try, so a missing or wrong tag is printed instead of failing
        // the bind. A null or empty medalList hides the strip.
        try {
            if (null != item.medalList && item.medalList.size() > 0) {
                rvAward.setVisibility(View.VISIBLE);
                AwardListAdapter awardAdapter = (AwardListAdapter) rvAward.getTag();
                awardAdapter.setNewData(item.medalList);

            } else {
                rvAward.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the first reply is previewed, and tv_reply_more leads to the rest.
        if (item.child_marks == null || item.child_marks.size() == 0) {
            helper.setGone(R.id.layout_reply, false);
        } else {
            helper.setGone(R.id.layout_reply, true);

            ClassCommentListBean.Reply reply = item.child_marks.get(0);

            showImg(mContext, reply.stu_avatar, (ImageView) helper.getView(R.id.img_alliance), R.drawable.img_loading_bg);
            helper.setText(R.id.tv_name_alliance, reply.stu_name)
                    .setText(R.id.tv_time_reply, reply.createtime)
                    .setText(R.id.tv_content_reply, reply.content);
        }
        // The link appears only when the reply count exceeds one. For example, a child_mark_count
        // of 3 shows "查看全部评论（3）".
        if (item.child_mark_count > 1) {
            helper.setGone(R.id.tv_reply_more, true);
            helper.setText(R.id.tv_reply_more, "查看全部评论（" + item.child_mark_count + "）");
        } else {
            helper.setGone(R.id.tv_reply_more, false);
        }


    }

    private void showImg(Activity activity, String Url, ImageView img, final int defaultID) {
        Glide.with(activity).load(Url)
                .placeholder(defaultID)
                .dontAnimate()
                .into(img);
    }
}
