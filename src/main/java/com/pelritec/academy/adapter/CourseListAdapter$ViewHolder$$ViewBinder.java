/*
 * Fills the nine view fields of a CourseListAdapter.ViewHolder from its row and clears them again.
 * ButterKnife.bind in the holder's constructor leads to bind, which pairs each layout id with a
 * field. unbind sets the same fields back to null so the holder no longer keeps the row's views.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class CourseListAdapter$ViewHolder$$ViewBinder<T extends CourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * For each id, findRequiredView looks the view up inside source and castView converts it to
     * the field's declared type. The quoted field name is what ButterKnife puts in the error it
     * raises for a missing or wrongly typed id. The fields bound before that id stay set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.course_thumb_img, "field 'classThumbImg'");
        target.classThumbImg = finder.castView(view, R.id.course_thumb_img, "field 'classThumbImg'");
        view = finder.findRequiredView(source, R.id.flag_cut_price, "field 'cutPriceFlag'");
        target.cutPriceFlag = finder.castView(view, R.id.flag_cut_price, "field 'cutPriceFlag'");
        view = finder.findRequiredView(source, R.id.cut_time_tv, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.cut_time_tv, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.course_title_tv, "field 'classTitilTv'");
        target.classTitilTv = finder.castView(view, R.id.course_title_tv, "field 'classTitilTv'");
        view = finder.findRequiredView(source, R.id.course_type_tv, "field 'classTypeTv'");
        target.classTypeTv = finder.castView(view, R.id.course_type_tv, "field 'classTypeTv'");
        view = finder.findRequiredView(source, R.id.section_tv, "field 'sectionTv'");
        target.sectionTv = finder.castView(view, R.id.section_tv, "field 'sectionTv'");
        view = finder.findRequiredView(source, R.id.class_hour_tv, "field 'classHourTv'");
        target.classHourTv = finder.castView(view, R.id.class_hour_tv, "field 'classHourTv'");
        view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
        target.integralTv = finder.castView(view, R.id.integral_tv, "field 'integralTv'");
        view = finder.findRequiredView(source, R.id.item_course_rel, "field 'itemCourseRel'");
        target.itemCourseRel = finder.castView(view, R.id.item_course_rel, "field 'itemCourseRel'");
    }

    /**
     * Nulls every field that bind set; the holder cannot display a row until bind runs again.
     */
    @Override public void unbind(T target) {
        target.classThumbImg = null;
        target.cutPriceFlag = null;
        target.tvTime = null;
        target.classTitilTv = null;
        target.classTypeTv = null;
        target.sectionTv = null;
        target.classHourTv = null;
        target.integralTv = null;
        target.itemCourseRel = null;
    }
}
