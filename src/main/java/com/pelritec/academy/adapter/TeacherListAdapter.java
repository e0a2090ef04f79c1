/*
 * RecyclerView adapter listing teachers. Each row shows the icon, name, description and honor.
 * Tapping the row opens TeacherDetailsActivity with the whole Teacher object passed as the
 * serializable "teacher" extra. The item count is a size cached by the constructor and
 * refreshData, so the list should be replaced through refreshData to keep the count and the list
 * in step.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Teacher;
import com.pelritec.academy.ui.activity.teacher.TeacherDetailsActivity;
import com.pelritec.academy.utils.SystemUtils;

import java.util.List;

public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.ViewHolder> {

    private Activity activity;

    private List<Teacher> teacherList;

    private int size;
    int width ;
    int height;
    /**
     * 填充布局
     */
    protected LayoutInflater mInflater;

    public TeacherListAdapter(Activity activity, List<Teacher> teacherList) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.teacherList = teacherList;
        size = teacherList.size();
        // Width is the display width minus SystemUtils.dip2px for 20, and height is 9/16 of that
        // width. For example, 1080 minus 60 gives 1020 wide and, after integer division, 573 high.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(activity,20);
        height = width * 9 / 16;

    }

    /**
     * 刷新数据
     */
    public void refreshData(List<Teacher> c) {
        this.teacherList = c;
        size = teacherList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an id follows the slot in the list rather than the
        // teacher.
        return position;
    }

    @Override
    public TeacherListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with parent but without attaching, so the row takes its layout params from the
        // RecyclerView, which adds the view itself.
        View view = mInflater.inflate(R.layout.item_teacher_list, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(TeacherListAdapter.ViewHolder viewHolder, final int position) {
        final Teacher teacher = teacherList.get(position);
        showImg(activity, teacher.getIcon(), viewHolder.teacherCoverImg, R.drawable.icon_header_default);
        viewHolder.teacherNameTv.setText(teacher.getName());
        viewHolder.teacherDesTv.setText(teacher.getDescription());
        viewHolder.teacher_honor_tv.setText(teacher.getHonor());

        // The listener is replaced on each bind and captures this position's teacher, so a
        // recycled holder opens the teacher it currently displays.
        viewHolder.itemTeacherRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TeacherDetailsActivity.class);
                Bundle data = new Bundle();
                data.putSerializable("teacher", teacher);
                intent.putExtras(data);
                activity.startActivity(intent);

            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_teacher_rel)
        RelativeLayout itemTeacherRel;
        @Bind(R.id.teacher_cover_img)
        ImageView teacherCoverImg;
        @Bind(R.id.teacher_name_tv)
        TextView teacherNameTv;
        @Bind(R.id.teacher_des_tv)
        TextView teacherDesTv;
        @Bind(R.id.teacher_honor_tv)
        TextView teacher_honor_tv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * A null activity skips loading. Otherwise Glide loads path with resId as the placeholder and
     * no animation.
     */
    protected void showImg(Activity activity, String path, ImageView imgview, int resId){
        if (activity == null) {
            return;
        }
            Glide.with(activity)
                    .load(path)
                    .placeholder(resId)
                    .dontAnimate()
                    .into(imgview);
    }

}
