/*
 * Renders a list of AllianceComment objects as rows showing the student, a star score, the comment
 * text and its first image, a like count and state, VIP and medal marks, and a reply block. Taps
 * go three ways: the like area calls an AddItemOnclickListener with the row position, the medal
 * opens an AwardPopupWindow anchored on it, and the comment image opens ShowImagesActivity. The
 * row count is cached in size and follows the list only through the constructor or refreshData.
 * The adapter never changes comment data itself.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class AllianceCommentAbListAdapter extends BaseAdapter {

    private List<AllianceComment> allianceCommentList;
    private Activity activity;

    protected LayoutInflater mInflater;

    private int size;

    /**
     * Shared buffer for the image viewer. Each comment-image tap clears it and puts in that
     * comment's first URL before handing it over.
     */
    private List<String> imgList = new ArrayList<>();

    /**
     * Stays null until setAddItemOnclickListener is called; like taps are ignored until then.
     */
    private AddItemOnclickListener addItemOnclickListener;
    public interface AddItemOnclickListener{
        /**
         * Receives the adapter position of the row whose like area was tapped. The adapter does
         * not update the like state, so the implementer changes the data and calls refreshData.
         */
        void likeComment(int position);
    }
    public void setAddItemOnclickListener(AddItemOnclickListener addItemOnclickListener){
        this.addItemOnclickListener = addItemOnclickListener;
    }

    public AllianceCommentAbListAdapter(Activity context, List<AllianceComment> allianceCommentList) {

        this.activity = context;
        mInflater = LayoutInflater.from(context);

        this.allianceCommentList = allianceCommentList;
        this.size = allianceCommentList.size();
    }

    public void refreshData(List<AllianceComment> allianceCommentList) {
        this.allianceCommentList = allianceCommentList;
        this.size = allianceCommentList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final AllianceComment allianceComment = allianceCommentList.get(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_alliance_comment_list, null);// 重用 view
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The checked-star bitmap is decoded only to read its pixel height, which becomes the
        // rating bar's height with wrap_content width; the bitmap is then recycled. The cast needs
        // the bar's parent to be a LinearLayout. A failed cast, or a null bitmap, lands in the
        // catch and leaves the bar's size unchanged.
        try {
            //StarBar控件图片的修改
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ratingbar_checked);
            int height = bitmap.getHeight();
            if (height != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.ratingbar.getLayoutParams();
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.height = height;
                viewHolder.ratingbar.setLayoutParams(params);
            }
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace() ;
        }

        // 赋值 图片
        showImg(activity, allianceComment.getStudentIcon(), viewHolder.student_header_img, R.drawable.icon_header_default);

        //学员名称
        viewHolder.student_name_tv.setText(allianceComment.getStudentName());

        //学员ID
        viewHolder.student_id_tv.setText(allianceComment.getStudentId());

        //分数
        if (!allianceComment.getScore().equals("0.0")) {
            // This branch runs when the score string is anything but exactly "0.0". "4.5" shows
            // 4.5 stars and "4.5 分", while "0" or "0.00" also land here and show zero stars. A
            // non-numeric score makes parseFloat throw, outside any catch.
            viewHolder.ratingbar.setVisibility(View.VISIBLE);
            viewHolder.ratingbar.setRating(Float.parseFloat(allianceComment.getScore()));
            viewHolder.scores_tv.setText(allianceComment.getScore() + " 分");
        } else {
            viewHolder.ratingbar.setVisibility(View.GONE);
            viewHolder.scores_tv.setText("暂无评分");
        }

        //评论内容
        viewHolder.comment_content_tv.setText(allianceComment.getContent());
        // Only the first URL of the array is shown. A null or empty array hides the image view,
        // which also keeps its tap handler from running.
        if(allianceComment.getImgUrlArr()!=null&&allianceComment.getImgUrlArr().length>0){
            viewHolder.comment_img.setVisibility(View.VISIBLE);
            showImg(activity, allianceComment.getImgUrlArr()[0], viewHolder.comment_img, R.drawable.img_loading_bg);
        }else{
            viewHolder.comment_img.setVisibility(View.GONE);
        }

        //评论时间
        viewHolder.comment_time_tv.setText(allianceComment.getCreatetime());

        //点赞num
        viewHolder.zan_num_tv.setText(allianceComment.getLikeNum());

        //点赞锁否
        if (allianceComment.getHadLike()) {
            viewHolder.like_img.setImageResource(R.drawable.alliance_liked_icon);
        } else {
            viewHolder.like_img.setImageResource(R.drawable.alliance_like_icon);
        }

        //点赞事件
        viewHolder.dianzan_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(addItemOnclickListener!=null){
                    addItemOnclickListener.likeComment(position);
                }
            }
        });

        //奖牌事件
        try {
            // A null or empty medal icon hides the award view. Otherwise the icon loads with no
            // placeholder id, and any failure in this block is caught and printed.
            if (!TextUtils.isEmpty(allianceComment.getMedalIcon())) {
                viewHolder.awardImage.setVisibility(View.VISIBLE);
                showImg(activity, allianceComment.getMedalIcon(), viewHolder.awardImage, 0);
                // viewHolder is assigned in two branches, so it is not effectively final. This
                // final copy lets the listener anchor the popup on this row's award image.
                final ViewHolder finalHolder = viewHolder;
                viewHolder.awardImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AwardPopupWindow(activity, allianceComment.getMedalRemark(), allianceComment.getMedalIcon()).showPopupWindow(finalHolder.awardImage);
                    }
                });
            } else {
                viewHolder.awardImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //评论图片
        viewHolder.comment_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length check is the only guard. A null array is never reached here, because
                // such rows hide comment_img.
                if (allianceComment.getImgUrlArr().length > 0) {
                    imgList.clear();
                    // The "" + concatenation stores a String, turning a null element into "null".
                    // The viewer gets page 0 and this one-item ArrayList, which is Serializable,
                    // under bundle_imageNames.
                    imgList.add("" + allianceComment.getImgUrlArr()[0]);
                    Intent intent = new Intent(activity, ShowImagesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_pagerno", 0);
                    bundle.putSerializable("bundle_imageNames", (Serializable) imgList);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        //是否VIP
        if (allianceComment.isVip()) {
            viewHolder.vipImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipImage.setVisibility(View.GONE);
        }

        // The reply block is shown in every row. Its image loads from an empty URL with the
        // loading background as placeholder, its name and content are fixed strings, and its time
        // repeats the comment's createtime.
        viewHolder.replyLayout.setVisibility(View.VISIBLE);
        showImg(activity, "", viewHolder.img_alliance, R.drawable.img_loading_bg);
        viewHolder.tvAllianceName.setText("机构名称");
        viewHolder.tvReplyTime.setText(allianceComment.getCreatetime());
        viewHolder.tvReplyContent.setText("感谢您对星河学堂的支持！感谢您对星河学堂的支持！感谢您对星河学堂的支持！");

        return convertView;
    }

    /**
     * 图片的加载
     * 使用Glide图片加载框架
     *
     * @param context
     * @param url
     * @param imageView
     */
    protected void showImg(Activity context, String url, ImageView imageView, int backgroundImg) {
        // Returns early when there is no activity, so Glide.with is never called with null.
        if (context == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(backgroundImg)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Holds one row's views. They are filled by ButterKnife.bind in the constructor, and the
     * holder is kept as the row's tag so recycled rows skip the lookups.
     */
    static class ViewHolder {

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
        @Bind(R.id.layout_reply)
        View replyLayout;
        @Bind(R.id.tv_time_reply)
        TextView tvReplyTime;
        @Bind(R.id.tv_content_reply)
        TextView tvReplyContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
