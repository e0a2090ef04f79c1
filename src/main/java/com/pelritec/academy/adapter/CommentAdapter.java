/*
 * Feeds a RecyclerView with comment rows. onCreateViewHolder inflates item_comment_list into a
 * ButterKnife-bound holder. onBindViewHolder fills that holder from the Comment at the position:
 * the student's name, an avatar loaded with Glide, the content, a time line with the student's VIP
 * title appended when present, a VIP badge, a view shown only on the first row, and a medal image
 * that opens an AwardPopupWindow when tapped. The item count is a cached size that refreshData
 * replaces together with the list before notifyDataSetChanged.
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
import com.pelritec.academy.been.Comment;
import com.pelritec.academy.ui.dialog.AwardPopupWindow;
import com.pelritec.academy.utils.SystemUtils;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private Activity mContext;
    protected LayoutInflater mInflater;
    private List<Comment> commentList;
    private int size;

    public CommentAdapter(Activity activity, List<Comment> commentList) {
        this.commentList = commentList;
        mInflater = LayoutInflater.from(activity);
        this.mContext = activity;
        // getItemCount reads size, which follows the list only through refreshData.
        size = commentList.size();
    }

    public void refreshData(List<Comment> commentList) {
        this.commentList = commentList;
        this.size = commentList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent.
        View convertView = mInflater.inflate(R.layout.item_comment_list, parent, false);
        CommentAdapter.ViewHolder holder = new CommentAdapter.ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Comment comment = commentList.get(position);

        // getStudent must be non-null for every comment, since the name, avatar and VIP badge read
        // it outside the try blocks.
        holder.studentNameTv.setText(comment.getStudent().getName());
        showImg(mContext, comment.getStudent().getIcon(), holder.studentHeaderImg, R.drawable.icon_header_default);
        holder.commentContentTv.setText(comment.getContent());

        // If formatting the time or reading the VIP title throws, the trace is printed and the
        // time text keeps whatever the reused holder showed last.
        try {
            if (!TextUtils.isEmpty(comment.getStudent().getVipAppellation()) && comment.getStudent().getVipAppellation() != null) {
                // With a VIP title the line becomes the formatted date, two spaces, a bar, two
                // spaces, then the title.
                holder.commentTimeTv.setText(SystemUtils.getDateToString(comment.getCreatetime()) + "  |  " + comment.getStudent().getVipAppellation());
            } else {
                holder.commentTimeTv.setText(SystemUtils.getDateToString(comment.getCreatetime()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // itemCommentView is visible only at position 0 and hidden elsewhere, so it shows once at
        // the top even when holders are reused.
        if (position == 0) {
            holder.itemCommentView.setVisibility(View.VISIBLE);
        } else {
            holder.itemCommentView.setVisibility(View.GONE);
        }

        if (comment.getStudent().getIsVip()) {
            holder.vipImage.setVisibility(View.VISIBLE);
        } else {
            holder.vipImage.setVisibility(View.GONE);
        }

        try {
            // A null or empty medal icon hides the image. Otherwise Glide loads it with
            // placeholder 0, and a tap shows the medal remark and icon in a popup anchored to the
            // image.
            if ((TextUtils.isEmpty(comment.getMedalIcon()) || comment.getMedalIcon() == null)) {
                holder.awardImage.setVisibility(View.GONE);
            } else {
                holder.awardImage.setVisibility(View.VISIBLE);
                showImg(mContext, comment.getMedalIcon(), holder.awardImage, 0);
                holder.awardImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AwardPopupWindow awardPopupWindow = new AwardPopupWindow(mContext, comment.getMedalRemark(), comment.getMedalIcon());
                        awardPopupWindow.showPopupWindow(holder.awardImage);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * errResId is passed as the placeholder shown while the image loads, and dontAnimate stops
     * Glide's default transition when a reused image view gets a new picture.
     */
    private void showImg(Activity activity, String url, ImageView imageView, int errResId) {
        Glide.with(activity).load(url).placeholder(errResId).dontAnimate().into(imageView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Being static, the holder keeps no reference to the adapter; ButterKnife.bind fills its
     * fields from itemView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.student_header_img)
        ImageView studentHeaderImg;
        @Bind(R.id.vipImage)
        ImageView vipImage;
        @Bind(R.id.student_name_tv)
        TextView studentNameTv;
        @Bind(R.id.comment_time_tv)
        TextView commentTimeTv;
        @Bind(R.id.comment_content_tv)
        TextView commentContentTv;
        @Bind(R.id.item_comment_view)
        View itemCommentView;
        @Bind(R.id.rv_award)
        ImageView awardImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
