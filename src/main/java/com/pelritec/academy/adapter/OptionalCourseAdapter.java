/*
 * Shows a list of elective-course progress rows. Each row has the course name, a whole-number
 * progress percentage that also drives a progress bar, and the total and studied durations in
 * hours to one decimal. refresh appends new items to the list given to the constructor and
 * rebinds. Tapping a row opens ClassPlayActivity for that course as a non-live session at section
 * 0; when the course duration is zero it shows a toast instead.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelritec.academy.R;
import com.pelritec.academy.been.OptionalCourseListBean;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OptionalCourseAdapter extends RecyclerView.Adapter<OptionalCourseAdapter.ViewHolder> {

    private List<OptionalCourseListBean.DataBean> dataBeans;

    /**
     * Pattern "0.0" prints exactly one decimal place, so 7200 / 3600 shows as "2.0".
     */
    DecimalFormat df = new DecimalFormat("0.0");

    private Activity context;

    public OptionalCourseAdapter(List<OptionalCourseListBean.DataBean> dataBeans, Activity context) {
        this.dataBeans = dataBeans;

        this.context = context;
    }

    /**
     * Appends rather than replaces, adding to the same list object that was passed to the
     * constructor, so earlier items stay in place.
     */
    public void refresh(List<OptionalCourseListBean.DataBean> dataBeans1) {
        dataBeans.addAll(dataBeans1);

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_progress_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.courseName.setText(dataBeans.get(position).courseName);

        // Keeps the integer part of a decimal string, e.g. "45.67" gives 45; "100" stays 100.
        int p = Integer.valueOf(dataBeans.get(position).noMustProgress.split("\\.")[0]);

        // The field named duration is bound to the tv_progress view, so the percentage text is
        // shown there.
        holder.duration.setText("学习进度" + p + "%");

        // Durations are divided by 3600 to show hours; 5400 becomes 1.5 and is displayed as "1.5".
        holder.totalProgress.setText("总学习时长：" + df.format(dataBeans.get(position).noMustCourseDuration / 3600.f) + "小时");

        holder.progress.setText("学习时长：" + df.format(dataBeans.get(position).noMustAllDuration / 3600.f) + "小时");

        // Uses the same truncated value as the label, so the bar and the text always agree.
        holder.progressBar.setProgress(p);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A total course duration of zero stops navigation and shows a toast instead.
                if (dataBeans.get(position).noMustCourseDuration == 0) {

                    ToastUtils.show(context, "精彩课程剪辑中(^_^)");

                } else {
                    Intent intent = new Intent(context, ClassPlayActivity.class);

                    Bundle bundle = new Bundle();

                    // Extras read by ClassPlayActivity: the course id, section id 0 and islive
                    // false.
                    bundle.putLong("courseId", dataBeans.get(position).courseId);

                    bundle.putLong("sectionId", 0);

                    bundle.putBoolean("islive", false);

                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView courseName;
        TextView duration;
        TextView progress;
        TextView totalProgress;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);

            courseName = itemView.findViewById(R.id.className_classProgress);
            // Field names and view ids do not line up: progress holds the studied duration,
            // totalProgress the total duration, and duration the percentage text.
            progress = itemView.findViewById(R.id.duration_classProgress);
            totalProgress = itemView.findViewById(R.id.totalDuration_classProgress);
            duration = itemView.findViewById(R.id.tv_progress_classProgress);
            progressBar = itemView.findViewById(R.id.progress_classProgress);
        }
    }
}
