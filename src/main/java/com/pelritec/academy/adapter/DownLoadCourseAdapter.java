/*
 * Lists downloads in a RecyclerView, one row per DownloadInfo, whose data object is read as a
 * Lesson. Each row shows the lesson name and a section-lesson number, and plays the downloaded
 * file offline in CachePlayActivity. A tap on the remove icon sends that download's url to the
 * DeleteLessonListener given at construction. refreshData swaps in a new list and redraws all
 * rows.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.been.Lesson;
import com.pelritec.academy.ui.activity.live.CachePlayActivity;
import com.lzy.okserver.download.DownloadInfo;

import java.util.List;

public class DownLoadCourseAdapter extends RecyclerView.Adapter<DownLoadCourseAdapter.ViewHolder> {
    private List<DownloadInfo> downloadInfoList;
    private int size;
    private Activity activity;
    protected LayoutInflater mInflater;
    /**
     * Must not be null by the time any remove icon is tapped, as it is called without a check.
     */
    private DeleteLessonListener deleteLessonListener;

    public DownLoadCourseAdapter(Activity activity, List<DownloadInfo> reDownloadInfoList,DeleteLessonListener deleteLessonListener) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.downloadInfoList = reDownloadInfoList;
        size = this.downloadInfoList.size();
        this.deleteLessonListener = deleteLessonListener;
    }

    /**
     * The new list replaces the old one and all rows rebind. A later change to the list needs
     * another call, because getItemCount returns the stored size.
     */
    public void refreshData(List<DownloadInfo> reDownloadInfoList) {
        this.downloadInfoList = reDownloadInfoList;
        size = downloadInfoList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_download_course, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DownloadInfo downloadInfo = downloadInfoList.get(position);
        final Lesson lesson = (Lesson) downloadInfo.getData();
        // Without a Lesson, the name, number and play action are cleared.
        if(lesson!=null) {
            holder.name.setText(lesson.getName());
            // Section number, a dash, then lesson number, e.g. section 2 lesson 5 gives 2-5.
            holder.lesson_num.setText(lesson.getSectionNum() + "-" + lesson.getNum());
            holder.play_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, CachePlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", lesson.getName());
                    // The player gets the local target path of the downloaded file, not the
                    // download url, together with isOnline false.
                    bundle.putString("url", downloadInfo.getTargetPath());
                    bundle.putBoolean("isOnline",false);
                    bundle.putBoolean("isSelfPlay",false);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
        } else {
            holder.name.setText("");
            holder.lesson_num.setText("");
            holder.play_tv.setOnClickListener(null);
        }

        // Set in both branches so a row without a Lesson can still be removed. The url, not the
        // position, names the download, so the right one is reported even if rows shift before the
        // tap.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLessonListener.deleteLesson(downloadInfo.getUrl());
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.remove)
        ImageView remove;
        @Bind(R.id.lesson_num)
        TextView lesson_num;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.play_tv)
        TextView play_tv;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Callback through which a row hands its download url to whatever removes the download.
     */
    public interface DeleteLessonListener{
        void deleteLesson(String url);
    }
}
