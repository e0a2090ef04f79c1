/*
 * Feeds a list of courses into a ListView-style widget and reuses rows through convertView, with a
 * ViewHolder stored in each row's tag. Each row shows the cover, the name, section and lesson
 * counts, and a label for points, price or free. Tapping a row opens ClassPlayActivity for that
 * course, or shows a toast when the course has no lessons. getCount returns a size cached by the
 * constructor and refreshData, so the list should be replaced through refreshData for the count to
 * match it.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.utils.ToastUtils;

import java.util.List;

public class TeacherCourseAbListAdapter extends BaseAdapter {

    private Activity activity;

    private List<Course> courses;

    /**
     * Item count returned by getCount; it is set only in the constructor and refreshData, so it
     * does not change when the held list is modified in place.
     */
    private int size;
    /**
     * 填充布局
     */
    protected LayoutInflater mInflater;

    public TeacherCourseAbListAdapter(Activity activity, List<Course> courses) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.courses = courses;
        size = courses.size();


    }

    /**
     * 刷新数据
     */
    public void refreshData(List<Course> c) {
        this.courses = c;
        size = courses.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Course course = courses.get(position);

        // A row is inflated and its holder stored as the tag only when convertView is null. A
        // recycled row's tag must hold this adapter's ViewHolder, or the cast in the else branch
        // throws.
        TeacherCourseAbListAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_teacher_course, null);
            viewHolder = new TeacherCourseAbListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TeacherCourseAbListAdapter.ViewHolder) convertView.getTag();
        }

        showImg(activity, course.getCoverimg(), viewHolder.classThumbImg, R.drawable.img_loading_bg);


        viewHolder.classTitilTv.setText(course.getName());
        if (!TextUtils.isEmpty("" + course.getSectionNum())) {
            viewHolder.watchNumTv.setText("共" + course.getSectionNum() + "章节");
        } else {
            viewHolder.watchNumTv.setText("共0章节");
        }

        if (!TextUtils.isEmpty("" + course.getLessonNum())) {
            viewHolder.classHourCourseTv.setText(course.getLessonNum() + "个课时");
        } else {
            viewHolder.classHourCourseTv.setText("0个课时");
        }
        // Label priority: integral above zero comes first (e.g. 20 shows "20积分"). Otherwise a
        // non-empty price is shown with a small yen sign. Otherwise the row shows free in green.
        if (course.getIntegral() > 0) {
            viewHolder.integralTv.setText(course.getIntegral() + "积分");
            viewHolder.integralTv.setTextColor(activity.getResources().getColor(R.color.orange_integral));
        } else if (!TextUtils.isEmpty(course.getPrice())) {
            viewHolder.integralTv.setText(Html.fromHtml("<small>¥ </small>"+course.getPrice()));
            viewHolder.integralTv.setTextColor(activity.getResources().getColor(R.color.orange_integral));
        } else {
            viewHolder.integralTv.setText("免费");
            viewHolder.integralTv.setTextColor(activity.getResources().getColor(R.color.free_green_color));
        }
        // This step runs after the label colors are set. A course with zero lessons therefore gets
        // live_time_color on both the title and the label, overriding the orange or green set
        // above.
        if (course.getLessonNum() > 0) {
            viewHolder.classTitilTv.setTextColor(activity.getResources().getColor(R.color.black_1));
        } else {
            viewHolder.classTitilTv.setTextColor(activity.getResources().getColor(R.color.live_time_color));
            viewHolder.integralTv.setTextColor(activity.getResources().getColor(R.color.live_time_color));
        }

        // A new listener is set on every bind and captures the final course. A recycled row
        // therefore opens the course it currently shows. Only courses whose lessonNum is above
        // zero start ClassPlayActivity, passing the id as a "courseId" long extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (course.getLessonNum() > 0) {
                    Intent intent = new Intent(activity, ClassPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("courseId", course.getId());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                } else {
                    ToastUtils.show(activity, R.string.lesson_upcoming);
                }

            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.course_thumb_img)
        ImageView classThumbImg;
        @Bind(R.id.course_title_tv)
        TextView classTitilTv;
        @Bind(R.id.watch_num_tv)
        TextView watchNumTv;
        @Bind(R.id.integral_tv)
        TextView integralTv;
        @Bind(R.id.class_hour_course_tv)
        TextView classHourCourseTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Returns without loading when activity is null. Otherwise Glide loads path into imgview,
     * shows resId until the image arrives, and uses no transition animation.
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
