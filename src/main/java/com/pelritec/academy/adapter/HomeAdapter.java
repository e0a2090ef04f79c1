/*
 * Shows a RecyclerView list of courses with learning progress. onCreateViewHolder inflates a row
 * and binds its views. onBindViewHolder fills in the title, cover, last study time, lessons
 * studied out of the total, a read-only seek bar and a percentage, and makes the row open
 * ClassPlayActivity for that course. The list length is cached in the constructor and in
 * refreshData, and getItemCount returns it.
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

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    protected LayoutInflater mInflater;
    /**
     * Cached course count, so edits to the list are only reflected after refreshData.
     */
    private int size;
    private Activity mContext;
    private List<Course> courses;

    public HomeAdapter(Activity pager, List<Course> pagerImgUrls) {
        courses = pagerImgUrls;
        mInflater = LayoutInflater.from(pager);
        mContext = pager;
        size = courses.size();
    }

    public void refreshData(List<Course> pagerImgUrls) {
        courses = pagerImgUrls;
        size = courses.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.course_thumb_img)
        ImageView classThumbImg;
        @Bind(R.id.course_title_tv)
        TextView classTitilTv;
        @Bind(R.id.study_time_tv)
        TextView studyTimeTv;
        @Bind(R.id.study_section_tv)
        TextView studySectionTv;
        @Bind(R.id.study_seekbar)
        SeekBar studySeekbar;
        @Bind(R.id.progress_tv)
        TextView progressTv;
        @Bind(R.id.item_tasks_course_rel)
        LinearLayout itemTasksCourseRel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row its layout params from
        // the parent while leaving the attach step to RecyclerView.
        View layout = mInflater.inflate(R.layout.item_tasks_course_list, parent, false);
        return new ViewHolder(layout);
    }

    private void showImg(Activity activity, String url, ImageView imageView, int dres) {
        Glide.with(activity).load(url).placeholder(dres).dontAnimate().into(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Course course = courses.get(position);
        holder.classTitilTv.setText(course.getName());
        showImg(mContext, course.getCoverimg(), holder.classThumbImg, R.drawable.img_loading_bg);
        holder.studyTimeTv.setText(SystemUtils.getDateToString(course.getLasttime()));
        // Reads as studied N lessons out of M in total, e.g. 已学3节/共8节.
        holder.studySectionTv.setText("已学" + course.getStudyNum() + "节/共" + course.getLessonNum() + "节");

        // The bar's range is the lesson count and its position the studied count; it is disabled
        // so the user cannot drag it.
        holder.studySeekbar.setMax(course.getLessonNum());
        holder.studySeekbar.setProgress(course.getStudyNum());
        holder.studySeekbar.setEnabled(false);
        Integer studyNum = course.getStudyNum();
        Integer lessonNum = course.getLessonNum();
        // Divides as doubles and truncates, e.g. 3 of 8 gives 37.5 and shows 37%. With zero
        // lessons the division gives Infinity, cast to Integer.MAX_VALUE, or NaN when nothing is
        // studied, cast to 0.
        holder.progressTv.setText("进度：" + (int) (studyNum.doubleValue() / lessonNum.doubleValue() * 100) + "%");
        holder.itemTasksCourseRel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ClassPlayActivity.class);
                Bundle bundle = new Bundle();
                // Only the course id is passed, as a long under courseId, while HomeClassAdapter
                // also sends islive and sectionId.
                bundle.putLong("courseId", course.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }


}
