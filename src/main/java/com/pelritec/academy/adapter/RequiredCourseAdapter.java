/*
 * Lists required courses with their progress and opens the player for a course when its row is
 * tapped. Each row shows the course name, the whole-percent progress as text and on a progress
 * bar, and two durations turned from seconds into hours with one decimal. refresh appends to the
 * existing list instead of replacing it. A tap on a course whose course duration is zero only
 * shows a toast; otherwise ClassPlayActivity is started with the course id, section 0 and a
 * non-live flag.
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
import com.pelritec.academy.been.RequiredCourseListBean;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

public class RequiredCourseAdapter extends RecyclerView.Adapter<RequiredCourseAdapter.ViewHolder> {

    private List<RequiredCourseListBean.DataBean> dataBeans;
    private Activity context;
    /**
     * One decimal place: 5400 / 3600 = 1.5 gives "1.5", and 4000 / 3600 = 1.111… gives "1.1".
     */
    DecimalFormat df = new DecimalFormat("0.0");

    public RequiredCourseAdapter(List<RequiredCourseListBean.DataBean> dataBeans, Activity context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    /**
     * Adds into the list object given to the constructor, so that list must be non-null and
     * mutable.
     */
    public void refresh(List<RequiredCourseListBean.DataBean> datas){
        dataBeans.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_progress_class, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.courseName.setText(dataBeans.get(position).courseName);
        // integer part of the progress percentage
        String substring = dataBeans.get(position).mustProgress.split("\\.")[0];
        // Example: "42.75" splits on the dot into "42", giving 42; a value with no dot is parsed
        // whole, and an empty or non-numeric part throws NumberFormatException.
        int progress = Integer.valueOf(substring);
        holder.duration.setText("学习进度" + progress + "%");
        // Dividing by 3600f gives a float hour count, so 7200 shows as "2.0".
        holder.totalProgress.setText("总学习时长：" + df.format(dataBeans.get(position).mustCourseDuration / 3600f) + "小时");
        holder.progress.setText("学习时长：" + df.format(dataBeans.get(position).mustAllDuration / 3600f) + "小时");

        // The bar gets the same truncated whole percent shown in the text.
        holder.progressBar.setProgress(progress);

        // The listener captures the bind-time position; each rebind of a holder replaces its
        // previous listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no course duration there is nothing to play, so the tap ends with a toast.
                if(dataBeans.get(position).mustCourseDuration == 0){
                    ToastUtils.show(context,"精彩课程剪辑中(^_^)");
                    return;
                }
                Intent intent = new Intent(context, ClassPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("courseId",dataBeans.get(position).courseId);
                // Section id 0 and islive false are the same for every course in this list.
                bundle.putLong("sectionId",0l);
                bundle.putBoolean("islive",false);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    static  class ViewHolder extends RecyclerView.ViewHolder {

        TextView courseName, progress, duration,totalProgress;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            // Ids and field names do not match one to one: the duration id feeds the progress
            // field and the tv_progress id feeds the duration field.
            courseName = itemView.findViewById(R.id.className_classProgress);
            progress = itemView.findViewById(R.id.duration_classProgress);
            totalProgress = itemView.findViewById(R.id.totalDuration_classProgress);
            duration = itemView.findViewById(R.id.tv_progress_classProgress);
            progressBar = itemView.findViewById(R.id.progress_classProgress);

        }
    }
}
