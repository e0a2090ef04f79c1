/*
 * Shows course progress in a RecyclerView, one row per MicroCourseBean, using the
 * item_class_certificate layout. Each holder looks up its three text views once, and binding
 * copies the course name, total progress and completed progress into them.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelritec.academy.R;
import com.pelritec.academy.been.MicroCourseBean;

import java.util.List;

public class MicroEducationCourseAdapter extends RecyclerView.Adapter<MicroEducationCourseAdapter.ViewHolder> {

    private List<MicroCourseBean> dataBeans;
    private Activity context;

    public MicroEducationCourseAdapter(List<MicroCourseBean> dataBeans, Activity context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_certificate,parent,false);
        MicroEducationCourseAdapter.ViewHolder holder = new MicroEducationCourseAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.courseName.setText(dataBeans.get(position).getCourseName());
        holder.totalProgress.setText(dataBeans.get(position).getTotalProgress());
        holder.completeProgress.setText(dataBeans.get(position).getCompleteProgress());
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data is set.
        return dataBeans == null ? 0 : dataBeans.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView courseName;
        TextView totalProgress;
        TextView completeProgress;
        /**
         * Looks up the three text views by id once per holder, so binding does not search the row
         * again.
         */
        public ViewHolder(View view) {
            super(view);
            this.courseName = view.findViewById(R.id.courseName_item);
            this.totalProgress = view.findViewById(R.id.totalProgress_item);
            this.completeProgress = view.findViewById(R.id.completeProgress_item);
        }
    }
}
