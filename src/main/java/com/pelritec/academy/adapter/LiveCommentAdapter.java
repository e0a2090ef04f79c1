/*
 * Renders LiveComment entries as item_live_comment_list rows in a RecyclerView. The avatar and
 * medal images load through Glide, and the name and content are plain text. The time line may
 * carry a VIP title. Only the first row shows live_comment_view, and each comment may show a VIP
 * badge and a medal icon. Tapping a medal opens an AwardPopupWindow anchored on it with the
 * medal's remark and icon. The list size is cached by the constructor and refreshData, and
 * getItemCount returns it.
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
import com.pelritec.academy.been.LiveComment;
import com.pelritec.academy.ui.dialog.AwardPopupWindow;

import java.util.List;

public class LiveCommentAdapter extends RecyclerView.Adapter<LiveCommentAdapter.ViewHolder> {
    private List<LiveComment> commentList;
    private Activity mContext;
    /**
     * Count cached alongside commentList; it changes only when the list is replaced.
     */
    private int size;
    protected LayoutInflater mInflater;

    /**
     * commentList must not be null, since its size is read here.
     */
    public LiveCommentAdapter(Activity context, List<LiveComment> commentList) {
        this.commentList = commentList;
        this.mInflater = LayoutInflater.from(context);
        this.mContext=context;
        this.size = commentList.size();
    }

    public void refreshData(List<LiveComment> commentList) {
        this.commentList = commentList;
        this.size = commentList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_live_comment_list, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Declared final so the medal click listener can read this comment later.
        final LiveComment comment = commentList.get(position);
        holder.studentNameTv.setText(comment.getName());
        // Shows icon_header_default while the avatar loads.
        showImg(mContext, comment.getIcon(), holder.studentHeaderImg, R.drawable.icon_header_default);
        holder.commentContentTv.setText(comment.getContent());

        // An exception in the steps below is printed and the rest are skipped, so those views may
        // keep a reused row's earlier state. Name, avatar and content are set before this block.
        try {
            // TextUtils.isEmpty also treats null as empty; with a title the line reads like "12:30
            // |  Gold".
            if (TextUtils.isEmpty(comment.getVipAppellation())) {
                holder.commentTimeTv.setText(comment.getSendTime());
            } else {
                holder.commentTimeTv.setText(comment.getSendTime() + "  |  " + comment.getVipAppellation());
            }

            // The marker view is shown only at position 0 and hidden on every other row, including
            // reused ones.
            if (position == 0) {
                holder.live_comment_view.setVisibility(View.VISIBLE);
            } else {
                holder.live_comment_view.setVisibility(View.GONE);
            }
            // isVip is compared with the exact string "true"; the constant comes first, so null
            // gives false instead of throwing.
            if ("true".equals(comment.isVip())) {
                holder.vipImage.setVisibility(View.VISIBLE);
            } else {
                holder.vipImage.setVisibility(View.GONE);
            }
            // A non-empty medal icon is loaded with 0 as the placeholder, and each tap builds a
            // new popup.
            if (!TextUtils.isEmpty(comment.getMedalIcon())){
                holder.awardImage.setVisibility(View.VISIBLE);
                showImg(mContext, comment.getMedalIcon(), holder.awardImage, 0);
                holder.awardImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AwardPopupWindow(mContext,comment.getMedalRemark(),comment.getMedalIcon()).showPopupWindow(holder.awardImage);
                    }
                });
            }else {
                // Without a medal icon the image is hidden.
                holder.awardImage.setVisibility(View.GONE);
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Glide tied to the activity loads url into img, shows defaultRes until the image arrives, and
     * skips the load animation.
     */
    private void showImg(Activity activity, String url, ImageView img, int defaultRes) {
        Glide.with(activity).load(url)
                .placeholder(defaultRes)
                .dontAnimate()
                .into(img);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A static holder whose seven fields are filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.student_header_img)
        ImageView studentHeaderImg;
        @Bind(R.id.vipImage)
        ImageView vipImage;
        @Bind(R.id.rv_award)
        ImageView awardImage;
        @Bind(R.id.student_name_tv)
        TextView studentNameTv;
        @Bind(R.id.comment_time_tv)
        TextView commentTimeTv;
        @Bind(R.id.comment_content_tv)
        TextView commentContentTv;
        @Bind(R.id.live_comment_view)
        View live_comment_view;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
