/*
 * Shows a list of TopicComment entries, each row with an avatar, a name, a secondary label, and
 * optional official, VIP and medal badges. The item count is a cached size taken from the list in
 * the constructor and in refreshData. onBindViewHolder picks between an official row, marked by
 * student id -1, and an individual row, and loads the images with Glide. Tapping a medal opens an
 * AwardPopupWindow showing that medal's remark and icon.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.TopicComment;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.ui.dialog.AwardPopupWindow;

import java.util.List;

public class TopicLikeListAdapter extends RecyclerView.Adapter<TopicLikeListAdapter.ViewHolder> {

    private List<TopicComment> topicComments;
    /**
     * Snapshot of topicComments.size(), taken only in the constructor and refreshData;
     * getItemCount returns it, so edits made to the list in place are not counted until
     * refreshData runs.
     */
    private int size;
    private Activity activity;
    protected LayoutInflater mInflater;

    /**
     * The list must be non-null because its size is read immediately.
     */
    public TopicLikeListAdapter(Activity activity, List<TopicComment> list) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        this.topicComments = list;
        size = list.size();
    }

    public void refreshData(List<TopicComment> list) {
        this.topicComments = list;
        size = list.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }


    /**
     * The id is simply the position, so an item's id changes when items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public TopicLikeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mInflater.inflate(R.layout.item_topic_like_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TopicComment topicComment = topicComments.get(position);
        // A student id of -1 marks an official entry. The official badge is shown, the id label is
        // blanked and a fixed name is set. The badge and avatar are loaded from URLs supplied by
        // CommonSettingProvider, with bundled drawables as placeholders.
        if (topicComment.getStuId() == -1) {
            holder.official_img.setVisibility(View.VISIBLE);
            holder.studentIdTv.setText("");
            holder.studentNameTv.setText("示例学校");
            // Using the application context ties these loads to the app rather than to the
            // activity's lifecycle, unlike showImg below.
            Glide.with(activity.getApplicationContext()).load(CommonSettingProvider.
                    getOfficialV(activity)).
                    placeholder(R.drawable.icon_official_v).centerCrop()
                    .dontAnimate().into(holder.official_img);

            Glide.with(activity.getApplicationContext()).load(CommonSettingProvider.
                    getOfficialIcon(activity)).
                    placeholder(R.drawable.icon_header_default).centerCrop()
                    .dontAnimate().into(holder.studentHeaderImg);

        } else {
            // The badge is hidden explicitly because a recycled holder may still show it from an
            // official row.
            holder.official_img.setVisibility(View.GONE);
            holder.studentNameTv.setText(topicComment.getStudentName());
            showImg(activity, topicComment.getStudentIcon(), holder.studentHeaderImg, R.drawable.icon_header_default);
            //个人用户
            if (topicComment.getVipAppellation() != null) {
                holder.studentIdTv.setText(topicComment.getVipAppellation());
            } else {
                holder.studentIdTv.setText(topicComment.getVipAppellation());
            }
        }

        try {
            // Both branches set visibility, so a recycled holder does not keep a previous row's
            // medal. A placeholder of 0 passes no drawable to show while the medal loads.
            if (!TextUtils.isEmpty(topicComment.getMedalIcon())) {
                holder.awardImage.setVisibility(View.VISIBLE);
                showImg(activity, topicComment.getMedalIcon(), holder.awardImage, 0);
                holder.awardImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anchors the popup to the medal view, using the remark and icon of the
                        // entry captured at this bind.
                        new AwardPopupWindow(activity, topicComment.getMedalRemark(), topicComment.getMedalIcon()).showPopupWindow(holder.awardImage);
                    }
                });
            } else {
                holder.awardImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Visibility is set in both branches so the VIP badge reflects only the current entry
        // after recycling.
        if (topicComment.isVip()) {
            holder.vipImage.setVisibility(View.VISIBLE);
        } else {
            holder.vipImage.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.student_header_img)
        ImageView studentHeaderImg;
        @Bind(R.id.student_name_tv)
        TextView studentNameTv;
        @Bind(R.id.student_id_tv)
        TextView studentIdTv;
        @Bind(R.id.official_img)
        ImageView official_img;
        @Bind(R.id.vipImage)
        ImageView vipImage;
        @Bind(R.id.rv_award)
        ImageView awardImage;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * dontAnimate swaps images in without a transition; passing the activity binds the request to
     * that activity's lifecycle.
     */
    private void showImg(Activity activity, String url, ImageView view, int loadingImg) {
        Glide.with(activity)
                .load(url)
                .placeholder(loadingImg)
                .dontAnimate()
                .into(view);

    }
}
