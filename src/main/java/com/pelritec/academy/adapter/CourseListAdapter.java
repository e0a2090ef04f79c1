/*
 * Shows courses in a RecyclerView, one row per Course, and opens the player for a course that has
 * lessons. The constructor and refreshData store the list and its length. getItemCount reports
 * that stored length, onCreateViewHolder inflates item_course_list, and onBindViewHolder fills a
 * recycled ViewHolder from the Course at that position. Views are bound by ButterKnife in the
 * ViewHolder's constructor, and covers are loaded with Glide through showImg.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.utils.ToastUtils;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> {
    private Activity mContext;
    private List<Course> courses;
    /**
     * Length captured when the list is set; items added to the list later are not counted until
     * refreshData is called.
     */
    private int size;
    protected LayoutInflater mInflater;

    public CourseListAdapter(Activity context, List<Course> courses) {
        this.courses = courses;
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        size = courses.size();
    }

    /**
     * Replaces the list rather than appending to it and redraws every row; morecourses must not be
     * null, since its size is read at once.
     */
    public void refreshData(List<Course> morecourses) {
        this.courses = morecourses;
        size = morecourses.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_course_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Course course = courses.get(position);
        holder.classTitilTv.setText(course.getName());

        // Every branch sets the flag's visibility because holders are reused, so a row bound
        // earlier with a flag would otherwise keep it. A null or unrecognised activityType hides
        // the flag, while "JOIN" and "BARGAIN" each pick their own drawable.
        if(course.activityType==null){
            holder.cutPriceFlag.setVisibility(View.GONE);
        }else if (course.activityType.equals("JOIN")){
            holder.cutPriceFlag.setVisibility(View.VISIBLE);
            holder.cutPriceFlag.setImageResource(R.drawable.flag_laxin);
        }else if (course.activityType.equals("BARGAIN")){
            holder.cutPriceFlag.setVisibility(View.VISIBLE);
            holder.cutPriceFlag.setImageResource(R.drawable.cut_price_ing);
        }else{
            holder.cutPriceFlag.setVisibility(View.GONE);
        }

        // A null id or "0" means no organisation and gives the class_type_1 label, while any other
        // value such as "12" gives the class_type_2 label and icon.
        if (course.allianceOrgId != null && !course.allianceOrgId.equals("0")) {
            holder.classTypeTv.setText("机构课程");
            holder.classTypeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.class_type_2,0,0,0);
        } else {
            holder.classTypeTv.setText("官方课程");
            holder.classTypeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.class_type_1,0,0,0);
        }
        holder.tvTime.setVisibility(View.GONE);
        showImg(mContext, course.getCoverimg(), holder.classThumbImg,R.drawable.img_loading_bg);
        holder.sectionTv.setText("共" + course.getSectionNum() + "章节");
        holder.classHourTv.setText(course.getLessonNum() + "个课时");
        // Points win over price. Integral 5 with price "30" shows the points text, and integral 0
        // with price "30" shows a small yen sign before 30. Integral 0 with a null or empty price
        // shows the fixed text in free_green_color.
        if(course.getIntegral()>0) {
            holder.integralTv.setText(course.getIntegral()+"积分");
            holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.orange_integral));
        }else if(!TextUtils.isEmpty(course.getPrice())){
            holder.integralTv.setText(Html.fromHtml("<small>¥ </small>" + course.getPrice()));
            holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.orange_integral));
        }else{
            holder.integralTv.setText("免费");
            holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.free_green_color));
        }

        // Runs after the price colouring so that, for a course with no lessons, live_time_color
        // replaces the orange or green set above.
        if (course.getLessonNum() > 0) {
            holder.classTitilTv.setTextColor(mContext.getResources().getColor(R.color.black_1));
        } else {
            holder.classTitilTv.setTextColor(mContext.getResources().getColor(R.color.live_time_color));
            holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.live_time_color));
        }

        holder.itemCourseRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured course is checked when the row is clicked. With lessons,
                // ClassPlayActivity gets the course id, sectionId 0 and islive false; without any,
                // the lesson_upcoming toast is shown instead.
                if (course.getLessonNum() > 0) {
                    Intent intent = new Intent(mContext, ClassPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("courseId", course.getId());
                    bundle.putLong("sectionId", 0);
                    bundle.putBoolean("islive", false);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.show(mContext, R.string.lesson_upcoming);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.course_thumb_img)
        ImageView classThumbImg;
        @Bind(R.id.flag_cut_price)
        ImageView cutPriceFlag;
        @Bind(R.id.cut_time_tv)
        TextView tvTime;
        @Bind(R.id.course_title_tv)
        TextView classTitilTv;
        @Bind(R.id.course_type_tv)
        TextView classTypeTv;
        @Bind(R.id.section_tv)
        TextView sectionTv;
        @Bind(R.id.class_hour_tv)
        TextView classHourTv;
        @Bind(R.id.integral_tv)
        TextView integralTv;
        @Bind(R.id.item_course_rel)
        RelativeLayout itemCourseRel;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Uses the position as the id; RecyclerView relies on it only when stable ids are turned on.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The placeholder shows while the url loads, and dontAnimate turns off Glide's fade-in.
     */
    private void showImg(Activity context,String url,ImageView view,int defaultId){
        Glide.with(context)
                .load(url)
                .placeholder(defaultId)
                .dontAnimate()
                .into(view);
    }
}
