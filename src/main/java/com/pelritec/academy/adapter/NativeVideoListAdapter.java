/*
 * Lists local videos in a RecyclerView so the user can pick one and return it to the calling
 * activity. Each row shows the thumbnail through Glide, the file path as its name, the formatted
 * duration and a size from formatFileSize. Tapping a row that runs past 15 seconds shows a toast.
 * Tapping any other row puts its video and cover paths in a result Intent and finishes the
 * activity.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.EntityVideo;
import com.pelritec.academy.utils.DateUtils;
import com.pelritec.academy.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 视频adapter
 */
public class NativeVideoListAdapter extends RecyclerView.Adapter<NativeVideoListAdapter.ViewHolder> {
    protected LayoutInflater mInflater;
    private List<EntityVideo> entityVideoList;
    private Activity activity;
    /**
     * Cached count; change the list only through refreshData so that getItemCount stays in step
     * with it.
     */
    private int size;

    public NativeVideoListAdapter(Activity activity, List<EntityVideo> entityVideoList) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.entityVideoList = entityVideoList;
        this.size = entityVideoList.size();
    }

    /**
     * Swaps in the new list and redraws every row; a null list throws on size().
     */
    public void refreshData(List<EntityVideo> entityVideoList) {
        this.entityVideoList = entityVideoList;
        this.size = entityVideoList.size();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public NativeVideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_video_upload_list, parent, false);
        NativeVideoListAdapter.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final EntityVideo entityVideo = entityVideoList.get(position);

        // The duration divided by 1000 is shown as seconds, and the click check below uses the
        // same value.
        holder.video_duration_tv.setText(DateUtils.formattedTime(entityVideo.getDuration() / 1000));
        showImg(activity, entityVideo.getThumbPath(), holder.video_cover_img, R.drawable.img_loading_bg);
        holder.video_name_tv.setText(entityVideo.getPath());
        holder.video_size_tv.setText(this.formatFileSize(entityVideo.getSize()));

        holder.item_video_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If getDuration is integral, the division truncates, so 15999 gives 15 and is
                // accepted while 16000 gives 16 and is refused.
                if (entityVideo.getDuration()/1000 > 15){
                    ToastUtils.show(activity,"请选择15秒短视频！");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("videoPath",entityVideo.getPath());
                    intent.putExtra("coverPath",entityVideo.getThumbPath());
                    // The activity that started this one receives result code 123 with videoPath
                    // and coverPath, and then this screen closes.
                    activity.setResult(123,intent);
                    activity.finish();
                }
            }
        });
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.video_cover_img)
        ImageView video_cover_img;
        @Bind(R.id.video_name_tv)
        TextView video_name_tv;
        @Bind(R.id.video_duration_tv)
        TextView video_duration_tv;
        @Bind(R.id.video_size_tv)
        TextView video_size_tv;
        @Bind(R.id.item_video_rel)
        RelativeLayout item_video_rel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void showImg(Activity actity, String imagePath, ImageView imageView, int relaceRes) {
        Glide.with(actity)
                .load(imagePath)
                .placeholder(relaceRes)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 通过字节构建文件大小
     */
    public String formatFileSize(long s) {
        // #.00 always prints two decimals and drops a leading zero, so 0 bytes gives .00B;
        // rounding follows DecimalFormat's default half-even mode.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        // Thresholds are powers of 1024. For example, 1536 bytes is at least 1024 and under
        // 1048576, so it prints 1.50K, and 5242880 bytes prints 5.00M.
        if (s < 1024) {
            fileSizeString = df.format((double) s) + "B";
        } else if (s < 1048576) {
            fileSizeString = df.format((double) s / 1024) + "K";
        } else if (s < 1073741824) {
            fileSizeString = df.format((double) s / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) s / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Ids follow positions rather than videos, so they shift when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
