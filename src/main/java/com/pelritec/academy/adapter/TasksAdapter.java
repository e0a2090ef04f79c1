/*
 * Shows the courses a user is studying, one row per course. Each row has a cover, a title, the
 * last study time, lesson counts, a read-only progress bar and a percentage. The row count comes
 * from a size cached in the constructor and in refreshData, not from the list itself. Tapping a
 * row opens ClassPlayActivity with that course's id. ViewHolder fills its fields through
 * ButterKnife, backed by TasksAdapter$ViewHolder$$ViewBinder.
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
import android.widget.LinearLayout;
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

public class TasksAdapter extends RecyclerView.Adapter<TasksAdapter.ViewHolder> {

    private List<Course> courses;
    protected LayoutInflater mInflater;
    private Activity mContext;
    /**
     * A copy of courses.size(). Changes made to the list without calling refreshData are not
     * counted.
     */
    private int size;

    public TasksAdapter(Activity mContext, List<Course> courses) {
        this.courses = courses;
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        // The course list must not be null here.
        size = courses.size();
    }

    public void refreshData(List<Course> courses) {
        this.courses = courses;
        size = courses.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_tasks_course_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        final Course course = courses.get(i);

        viewHolder.classTitilTv.setText(course.getName());
        showImg(mContext, course.getCoverimg(), viewHolder.classThumbImg, R.drawable.img_loading_bg);
        // SystemUtils.getDateToString turns the last study time into text.
        viewHolder.studyTimeTv.setText(SystemUtils.getDateToString(course.getLasttime()));
        viewHolder.studySectionTv.setText("已学" + course.getStudyNum() + "节/共" + course.getLessonNum() + "节");
        // The bar's maximum is the lesson count and its progress is the number of lessons studied,
        // so 3 of 8 fills three eighths of the bar.
        viewHolder.studySeekbar.setMax(course.getLessonNum());
        viewHolder.studySeekbar.setProgress(course.getStudyNum());
        // The bar is disabled so the user cannot drag it; it only displays progress.
        viewHolder.studySeekbar.setEnabled(false);
        Integer studyNum = course.getStudyNum();
        Integer lessonNum = course.getLessonNum();
        // Floating-point division avoids integer division truncating to 0. For 3 studied of 8, the
        // result is 37.5, which the cast below cuts to 37, shown as "进度：37%". With 0 lessons, 0
        // studied gives NaN, which casts to 0, and any lessons studied give Infinity, which casts
        // to Integer.MAX_VALUE.
        double v = (studyNum.doubleValue() / lessonNum.doubleValue()) * 100;
        viewHolder.progressTv.setText("进度：" + (int)v +"%");

        // The listener captures this row's course, so a recycled row always opens the course it
        // currently shows.
        viewHolder.itemTasksCourseRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClassPlayActivity.class);
                Bundle bundle = new Bundle();
                // The course id is sent as a long under the key "courseId".
                bundle.putLong("courseId", course.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });

    }

    /**
     * 图片加载
     */
    private void showImg(Activity activity, String imageUrl, ImageView imageView, int loadingImgResourceID) {
        Glide.with(activity)
                .load(imageUrl)
                .placeholder(loadingImgResourceID)
                .dontAnimate()
                .into(imageView);

    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an item's id changes when the list is reordered.
        return position;
    }

    /**
     * ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.course_thumb_img)
        ImageView classThumbImg;  //封面图
        @Bind(R.id.course_title_tv)
        TextView classTitilTv;    //标题
        @Bind(R.id.study_time_tv)
        TextView studyTimeTv;     //学习时间
        @Bind(R.id.study_section_tv)
        TextView studySectionTv;  //学习课程
        @Bind(R.id.progress_tv)
        TextView progressTv;      //进度
        @Bind(R.id.study_seekbar)
        SeekBar studySeekbar;     //进度
        @Bind(R.id.item_tasks_course_rel)
        LinearLayout itemTasksCourseRel;  //item
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
