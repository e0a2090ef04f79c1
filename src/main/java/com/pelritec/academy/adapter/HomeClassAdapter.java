/*
 * Fills a list widget with courses, one tile per course, and resizes each thumbnail to a size
 * worked out once from the given width. getView reuses rows through a ViewHolder stored as the
 * tag, then sets the title, cover, viewer count and a state label showing points, a price or free.
 * Courses with no lessons are greyed out, and tapping one shows a toast instead of opening
 * ClassPlayActivity. The constructor and refreshData set the cached size that getCount returns.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;

import java.util.List;

public class HomeClassAdapter extends BaseAdapter {

    private int size;
    private Activity mContext;
    private List<Course> courses;
    private int width;
    /**
     * Thumbnail size in pixels, shared by every tile and computed only in the constructor.
     */
    private int imgW;
    private int imgH;

    public HomeClassAdapter(Activity pager, List<Course> courses, int width) {
        this.courses = courses;
        this.mContext = pager;
        this.width = width;
        size = courses.size();
        // Half of width after a 20dp gap, with a 5:3 shape. For example, width 1080 and a 60px gap
        // give (1080-60)/2 = 510 wide and 510*3/5 = 306 high, both floored by integer division.
        imgW = (width - SystemUtils.dip2px(mContext, 20)) / 2;
        imgH = imgW * 3 / 5;
    }

    public void refreshData(List<Course> pagerImgUrls) {
        courses = pagerImgUrls;
        size = courses.size();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return size;
    }

    /**
     * getItem returns null and getItemId returns 0 for every position.
     */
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_hot_class, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast needs the thumbnail's parent in item_hot_class to be a RelativeLayout. The size
        // is applied on every call, so recycled rows keep it too.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.classThumbImg.getLayoutParams();
        layoutParams.width = imgW;
        layoutParams.height = imgH;
        viewHolder.classThumbImg.setLayoutParams(layoutParams);
        viewHolder.classTitilTv.setText(course.getName());
        showImg(mContext, course.getCoverimg(), viewHolder.classThumbImg, R.drawable.img_loading_bg);
        // The viewer count is the sum of the two counts, followed by 人观看.
        viewHolder.lookCountTv.setText((course.getActPvNum() + course.getPvNum()) + "人观看");

        // Non-zero points come first, then a non-empty price string with a small ¥ prefix rendered
        // through Html.fromHtml, and only then 免费 in green.
        if (course.getIntegral() != 0) {
            viewHolder.classStateTv.setText(course.getIntegral() + "积分");
            viewHolder.classStateTv.setTextColor(mContext.getResources().getColor(R.color.orange_integral));
        } else if (!TextUtils.isEmpty(course.getPrice())) {
            viewHolder.classStateTv.setText(Html.fromHtml("<small>¥ </small>" + course.getPrice()));
            viewHolder.classStateTv.setTextColor(mContext.getResources().getColor(R.color.orange_integral));
        } else {
            viewHolder.classStateTv.setText("免费");
            viewHolder.classStateTv.setTextColor(mContext.getResources().getColor(R.color.free_green_color));
        }
        // This runs after the state colour is chosen, so a course with no lessons overrides that
        // colour with grey, along with the title.
        if (course.getLessonNum() > 0) {
            viewHolder.classTitilTv.setTextColor(mContext.getResources().getColor(R.color.black_1));
        } else {
            viewHolder.classTitilTv.setTextColor(mContext.getResources().getColor(R.color.text_gray_1));
            viewHolder.classStateTv.setTextColor(mContext.getResources().getColor(R.color.text_gray_1));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lesson count is read at tap time. Courses with lessons open playback as not
                // live with sectionId 0; others only show the upcoming message.
                if (course.getLessonNum() > 0) {
                    Intent intent = new Intent(mContext, ClassPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("courseId", course.getId());
                    bundle.putBoolean("islive", false);
                    bundle.putLong("sectionId", 0);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.show(mContext, R.string.lesson_upcoming);
                }

            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.class_thumb_img)
        ImageView classThumbImg;
        @Bind(R.id.class_title_tv)
        TextView classTitilTv;
        @Bind(R.id.class_look_count_tv)
        TextView lookCountTv;
        @Bind(R.id.class_state_tv)
        TextView classStateTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Unlike GiftListAdapter.showImg, there is no null-activity or main-thread check before Glide
     * is called.
     */
    private void showImg(Activity activity, String url, ImageView imageView, int dres) {
        Glide.with(activity).load(url).placeholder(dres).dontAnimate().into(imageView);
    }
}
