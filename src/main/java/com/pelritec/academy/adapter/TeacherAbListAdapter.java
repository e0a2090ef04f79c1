/*
 * Backs a ListView of teachers, each row showing an avatar, a name and a description. Tapping a
 * row opens TeacherDetailsActivity with that Teacher. getView reuses a recycled row by storing the
 * row's ViewHolder in its tag. The row count is a size cached in the constructor and in
 * refreshData.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Teacher;
import com.pelritec.academy.ui.activity.teacher.TeacherDetailsActivity;
import com.pelritec.academy.utils.SystemUtils;

import java.util.List;

public class TeacherAbListAdapter extends BaseAdapter {


    protected LayoutInflater mInflater;
    /**
     * width and height are set in the constructor from the screen width. For a 1080-pixel screen
     * where dip2px returns 60, width is 1020 and height is 1020 * 9 / 16 = 573, because integer
     * division drops the .75.
     */
    int width;
    int height;
    private int size;
    private Activity activity;
    private List<Teacher> teacherList;

    public TeacherAbListAdapter(Activity activity, List<Teacher> teacherList) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        this.teacherList = teacherList;
        // The list must not be null here. Later changes to it are counted only through
        // refreshData.
        this.size = teacherList.size();
        WindowManager wm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        //屏幕宽度减去20dp
        width = wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(activity, 20f);
        //按16:9计算的高度
        height = width * 9 / 16;
    }


    public void refreshData(List<Teacher> teacherList) {
        this.teacherList = teacherList;
        this.size = teacherList.size();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return size;
    }

    /**
     * The row's Teacher is not available through this method. getView hands it to the click
     * listener directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        final Teacher teacher = teacherList.get(position);

        // A new row is inflated and its ViewHolder is stored in the tag. A recycled row gets its
        // ViewHolder back from the tag, which skips the view lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_teacher_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        showImg(activity, teacher.getIcon(), viewHolder.teacherCoverImg, R.drawable.icon_header_default);
        viewHolder.teacherNameTv.setText(teacher.getName());


        // Caps the description at 20 lines.
        viewHolder.teacherDesTv.setMaxLines(20);
        viewHolder.teacherDesTv.setText(teacher.getDescription());
        // INVISIBLE hides the divider but keeps its space in the layout.
        viewHolder.item_teacher_line.setVisibility(View.INVISIBLE);
        // The listener is set again on every call, so a recycled row opens the teacher it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TeacherDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The whole Teacher is passed as a Serializable under the key "teacher".
                bundle.putSerializable("teacher", teacher);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });


        return convertView;
    }


    /**
     * 图片加载
     */
    protected void showImg(Activity activity, String imageUrl, ImageView imageView, int loadingImgResourceID) {
        // A null activity skips the load, since Glide.with needs one.
        if (activity == null) {
            return;
        }
        Glide.with(activity)
                .load(imageUrl)
                .placeholder(loadingImgResourceID)
                .dontAnimate()
                .into(imageView);

    }


    /**
     * ViewHolder
     */
    static class ViewHolder {

        @Bind(R.id.teacher_cover_img)
        ImageView teacherCoverImg;
        @Bind(R.id.teacher_name_tv)
        TextView teacherNameTv;
        @Bind(R.id.teacher_des_tv)
        TextView teacherDesTv;
        @Bind(R.id.item_teacher_line)
        View item_teacher_line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
