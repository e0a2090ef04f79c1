/*
 * Feeds a plain RecyclerView from a list of AllianceComment, binding each row through a ViewHolder
 * that ButterKnife fills. The item count is a copy taken in the constructor and in refreshData, so
 * the list must be swapped through refreshData rather than edited in place. onBindViewHolder fills
 * each row and attaches its own listeners: the like area reports the row position to
 * AddItemOnclickListener, the medal icon opens an AwardPopupWindow, and the comment picture opens
 * ShowImagesActivity with that picture. The reply block is filled with fixed texts rather than
 * data from the comment.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.AllianceComment;
import com.pelritec.academy.ui.activity.ShowImagesActivity;
import com.pelritec.academy.ui.dialog.AwardPopupWindow;
import com.pelritec.academy.widget.roundimage.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联盟评论列表adapter
 */

public class AllianceCommentRecAdapter extends RecyclerView.Adapter<AllianceCommentRecAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; rows read it by position in onBindViewHolder.
     */
    private List<AllianceComment> allianceCommentList;
    /**
     * Scratch list shared by the picture clicks of all rows; it is cleared and refilled with one
     * URL before each launch.
     */
    private List<String> imgList = new ArrayList<>();
    protected LayoutInflater mInflater;
    /**
     * Cached count returned by getItemCount; it must match the list's size, or get(position) can
     * go out of range.
     */
    private int size;
    private Activity activity;

    public AllianceCommentRecAdapter(Activity activity, List<AllianceComment> allianceCommentList) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        this.allianceCommentList = allianceCommentList;
        // A null list fails here with a NullPointerException.
        size = allianceCommentList.size();
    }

    public void refreshData(List<AllianceComment> allianceCommentList) {
        this.allianceCommentList = allianceCommentList;
        size = allianceCommentList.size();
        // Redraws every row, since no finer change information is given.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent so it gets the right layout params, but not attached;
        // RecyclerView attaches it itself.
        View mView = mInflater.inflate(R.layout.item_alliance_comment_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        try {
            // Same star-height sizing on every bind: decode the bitmap, copy its height into the
            // rating bar's params, recycle it; failures are printed and ignored.
            Bitmap decodeResource = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ratingbar_checked);
            int mapHeight = decodeResource.getHeight();
            if (mapHeight != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.ratingbar.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = mapHeight;
                viewHolder.ratingbar.setLayoutParams(layoutParams);
            }

            decodeResource.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Final so the click listeners below capture this comment.
        final AllianceComment allianceComment = allianceCommentList.get(position);
        showImg(activity, allianceComment.getStudentIcon(), viewHolder.student_header_img,
                R.drawable.icon_header_default);
        viewHolder.student_name_tv.setText(allianceComment.getStudentName());
        viewHolder.student_id_tv.setText(allianceComment.getStudentId());
        // Exactly "0.0" means unrated: the stars are hidden and 暂无评分 is shown; any other value,
        // such as "3.5", is parsed for the stars, so it must be numeric.
        if (!allianceComment.getScore().equals("0.0")) {
            viewHolder.ratingbar.setVisibility(View.VISIBLE);
            viewHolder.ratingbar.setRating(Float.parseFloat(allianceComment.getScore()));
            viewHolder.scores_tv.setText(allianceComment.getScore() + " 分");
        } else {
            viewHolder.ratingbar.setVisibility(View.GONE);
            viewHolder.scores_tv.setText("暂无评分");
        }
        viewHolder.comment_content_tv.setText(allianceComment.getContent());
        // Only the first URL of the array is shown.
        if (allianceComment.getImgUrlArr() != null && allianceComment.getImgUrlArr().length > 0) {
            viewHolder.comment_img.setVisibility(View.VISIBLE);
            showImg(activity, allianceComment.getImgUrlArr()[0], viewHolder.comment_img,
                    R.drawable.img_loading_bg);
        } else {
            viewHolder.comment_img.setVisibility(View.GONE);
        }
        viewHolder.comment_time_tv.setText(allianceComment.getCreatetime());
        viewHolder.zan_num_tv.setText(allianceComment.getLikeNum());
        if (allianceComment.getHadLike()) {
            viewHolder.like_img.setImageResource(R.drawable.alliance_liked_icon);
        } else {
            viewHolder.like_img.setImageResource(R.drawable.alliance_like_icon);
        }
        // A fresh listener on each bind reports the position this row was bound at; if no listener
        // is set, taps do nothing.
        viewHolder.dianzan_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addItemOnclickListener != null) {
                    addItemOnclickListener.likeComment(position);
                }
            }
        });
        if (allianceComment.isVip()) {
            viewHolder.vipImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipImage.setVisibility(View.GONE);
        }
        try {
            // The medal icon is loaded with placeholder 0 and gets a click listener only when the
            // comment has one; otherwise the view is hidden.
            if (!TextUtils.isEmpty(allianceComment.getMedalIcon())) {
                viewHolder.awardImage.setVisibility(View.VISIBLE);
                showImg(activity, allianceComment.getMedalIcon(), viewHolder.awardImage, 0);
                viewHolder.awardImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is built from the comment's remark and icon and is anchored on
                        // the icon view.
                        new AwardPopupWindow(activity, allianceComment.getMedalRemark(),
                                allianceComment.getMedalIcon()).showPopupWindow(viewHolder.awardImage);
                    }
                });
            } else {
                viewHolder.awardImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.comment_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the first URL into imgList and starts ShowImagesActivity on page 0 with
                // that one-entry list under bundle_imageNames; the cast holds because ArrayList is
                // Serializable.
                if (allianceComment.getImgUrlArr().length > 0) {
                    imgList.clear();
                    imgList.add("" + allianceComment.getImgUrlArr()[0]);
                    Intent intentImage = new Intent(activity, ShowImagesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_pagerno", 0);
                    bundle.putSerializable("bundle_imageNames", (Serializable) imgList);
                    intentImage.putExtras(bundle);
                    activity.startActivity(intentImage);
                }
            }
        });
        // The reply block is always visible, with a fixed institution name, a fixed thank-you text
        // and the comment's own creation time.
        viewHolder.replyLayout.setVisibility(View.VISIBLE);
        showImg(activity, "", viewHolder.img_alliance, R.drawable.img_loading_bg);
        viewHolder.tvAllianceName.setText("机构名称");
        viewHolder.tvReplyTime.setText(allianceComment.getCreatetime());
        viewHolder.tvReplyContent.setText("感谢您对示例学院的支持！"
                + "感谢您对示例学院的支持！"
                + "感谢您对示例学院的支持！");
    }

    /**
     * Glide load with a placeholder and no animation; returns early when the activity is null.
     */
    protected void showImg(Activity activity, String imgPath, ImageView iv, int placeholderId) {
        if (activity == null) {
            return;
        }
        Glide.with(activity)
                .load(imgPath)
                .placeholder(placeholderId)
                .dontAnimate()
                .into(iv);
    }


    /**
     * Implemented by the host to act on a like tap for the given row position.
     */
    public interface AddItemOnclickListener {
        void likeComment(int position);
    }

    private AddItemOnclickListener addItemOnclickListener;

    /**
     * May be set at any time, since each tap reads the current value.
     */
    public void setAddItemOnclickListener(AddItemOnclickListener addItemOnclickListener) {
        this.addItemOnclickListener = addItemOnclickListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are ready as soon as
     * the holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.student_header_img)
        RoundedImageView student_header_img;
        @Bind(R.id.student_name_tv)
        TextView student_name_tv;
        @Bind(R.id.student_id_tv)
        TextView student_id_tv;
        @Bind(R.id.ratingbar)
        RatingBar ratingbar;
        @Bind(R.id.scores_tv)
        TextView scores_tv;
        @Bind(R.id.comment_content_tv)
        TextView comment_content_tv;
        @Bind(R.id.comment_img)
        ImageView comment_img;
        @Bind(R.id.comment_time_tv)
        TextView comment_time_tv;
        @Bind(R.id.zan_num_tv)
        TextView zan_num_tv;
        @Bind(R.id.like_img)
        ImageView like_img;
        @Bind(R.id.dianzan_lin)
        LinearLayout dianzan_lin;
        @Bind(R.id.vipImage)
        ImageView vipImage;
        @Bind(R.id.rv_award)
        ImageView awardImage;
        @Bind(R.id.img_alliance)
        RoundedImageView img_alliance;
        @Bind(R.id.tv_name_alliance)
        TextView tvAllianceName;
        @Bind(R.id.tv_time_reply)
        TextView tvReplyTime;
        @Bind(R.id.tv_content_reply)
        TextView tvReplyContent;
        @Bind(R.id.layout_reply)
        View replyLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the item moves.
        return position;
    }
}
