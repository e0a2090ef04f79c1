/*
 * Binds collected courses to rows showing cover, title, last study time, and progress both as a
 * disabled seekbar and as a percentage. The list and its cached size are set in the constructor
 * and refreshData, and getItemCount returns that cached value. Tapping a row opens
 * ClassPlayActivity with only the course id.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.utils.SystemUtils;

import java.util.List;

/**
 * @description: 我的收藏
 */
public class MyCollectCourseAdapter extends RecyclerView.Adapter<MyCollectCourseAdapter.ViewHolder> {

    private List<Course> courses;
    protected LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Cached row count; it follows the list only through the constructor and refreshData.
     */
    private int size;

    public MyCollectCourseAdapter(Activity c, List<Course> list) {
        this.courses = list;
        this.mInflater = LayoutInflater.from(c);
        this.mContext = c;
        this.size = list.size();
    }

    public void refreshData(List<Course> list) {
        this.courses = list;
        this.size = list.size();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_my_collect_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Course course = courses.get(position);
        holder.classTitilTv.setText(course.getName());
        showImg(mContext, course.getCoverimg(), holder.classThumbImg, R.drawable.img_loading_bg);
        // The update time is formatted by SystemUtils.getDateToString and prefixed with the
        // last-studied label.
        holder.studyTimeTv.setText("上次学习：" + SystemUtils.getDateToString(course.getUpdatetime()));
        // Max is set before progress because ProgressBar clamps progress to the current max. A
        // recycled holder with a smaller old max would otherwise cut the new progress short.
        holder.studySeekbar.setMax(course.getLessonNum());
        holder.studySeekbar.setProgress(course.getStudyNum());
        // Disabled so the user cannot drag it; it only displays studied lessons out of total
        // lessons.
        holder.studySeekbar.setEnabled(false);
        Integer num = course.getStudyNum();
        Integer lesson = course.getLessonNum();
        // Converting to double avoids integer division, and the int cast truncates: 3 of 7 lessons
        // gives 42.857..., shown as 42%. With 0 lessons the division gives Infinity, or NaN if the
        // study count is also 0, and the cast turns these into Integer.MAX_VALUE or 0.
        holder.progressTv.setText("进度：" + (int) (num.doubleValue() / lesson.doubleValue() * 100) + "%");
        // The listener uses the final course captured at bind time, so a recycled row opens the
        // entry it currently shows.
        holder.itemTasksCourseRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ClassPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("courseId", course.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Loads directly with Glide, with no null-activity or main-thread check.
     */
    private void showImg(Activity activity, String url, ImageView imageView, int placeholder) {
        Glide.with(activity).load(url).placeholder(placeholder).dontAnimate().into(imageView);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * Static holder whose package-visible fields ButterKnife.bind fills from the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.course_thumb_img)
        ImageView classThumbImg;
        @Bind(R.id.course_title_tv)
        TextView classTitilTv;
        @Bind(R.id.study_time_tv)
        TextView studyTimeTv;
        @Bind(R.id.study_seekbar)
        SeekBar studySeekbar;
        @Bind(R.id.progress_tv)
        TextView progressTv;
        @Bind(R.id.item_my_collect_rel)
        RelativeLayout itemTasksCourseRel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Position doubles as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
