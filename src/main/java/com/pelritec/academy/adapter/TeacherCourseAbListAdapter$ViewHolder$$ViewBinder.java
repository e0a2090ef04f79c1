/*
 * Binds and releases the five views of a teacher-course row holder. bind looks up each id in the
 * source, casts it to the matching field's type and stores it on the target. unbind nulls the same
 * five fields so the holder stops referencing the row's views.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class TeacherCourseAbListAdapter$ViewHolder$$ViewBinder<T extends TeacherCourseAbListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted field text is
    // what its error names, so a layout missing any of these ids fails here at bind time.
    view = finder.findRequiredView(source, R.id.course_thumb_img, "field 'classThumbImg'");
    target.classThumbImg = finder.castView(view, R.id.course_thumb_img, "field 'classThumbImg'");
    view = finder.findRequiredView(source, R.id.course_title_tv, "field 'classTitilTv'");
    target.classTitilTv = finder.castView(view, R.id.course_title_tv, "field 'classTitilTv'");
    view = finder.findRequiredView(source, R.id.watch_num_tv, "field 'watchNumTv'");
    target.watchNumTv = finder.castView(view, R.id.watch_num_tv, "field 'watchNumTv'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
    target.integralTv = finder.castView(view, R.id.integral_tv, "field 'integralTv'");
    view = finder.findRequiredView(source, R.id.class_hour_course_tv, "field 'classHourCourseTv'");
    target.classHourCourseTv = finder.castView(view, R.id.class_hour_course_tv, "field 'classHourCourseTv'");
  }

  @Override public void unbind(T target) {
    target.classThumbImg = null;
    target.classTitilTv = null;
    target.watchNumTv = null;
    target.integralTv = null;
    target.classHourCourseTv = null;
  }
}
