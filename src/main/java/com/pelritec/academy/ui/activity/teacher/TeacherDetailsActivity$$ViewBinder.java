/*
 * ButterKnife binder for TeacherDetailsActivity. bind looks up each required view by id in source,
 * casts it to the field's type and stores it on the target, then wires the back button to
 * backClick. unbind nulls the eight view fields. findRequiredView and castView throw, naming the
 * field or method from the description string, when an id is absent or a view has the wrong type.
 * The layout must therefore contain every id listed here.
 */
package com.pelritec.academy.ui.activity.teacher;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.AbListView;
import com.pelritec.academy.widget.roundimage.RoundedImageView;

public class TeacherDetailsActivity$$ViewBinder<T extends TeacherDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills every view field of the target in one pass; the activity calls this through
   * ButterKnife.bind(this) right after setContentView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacher_cover_img, "field 'teacherCoverImg'");
    target.teacherCoverImg = finder.castView(view, R.id.teacher_cover_img, "field 'teacherCoverImg'");
    view = finder.findRequiredView(source, R.id.teacher_name_tv, "field 'teacherNameTv'");
    target.teacherNameTv = finder.castView(view, R.id.teacher_name_tv, "field 'teacherNameTv'");
    view = finder.findRequiredView(source, R.id.teacher_school_tv, "field 'teacherSchoolTv'");
    target.teacherSchoolTv = finder.castView(view, R.id.teacher_school_tv, "field 'teacherSchoolTv'");
    view = finder.findRequiredView(source, R.id.from_comy_tv, "field 'fromComyTv'");
    target.fromComyTv = finder.castView(view, R.id.from_comy_tv, "field 'fromComyTv'");
    view = finder.findRequiredView(source, R.id.teacher_des_tv, "field 'teacherDesTv'");
    target.teacherDesTv = finder.castView(view, R.id.teacher_des_tv, "field 'teacherDesTv'");
    view = finder.findRequiredView(source, R.id.course_ablist, "field 'courseAblist'");
    target.courseAblist = finder.castView(view, R.id.course_ablist, "field 'courseAblist'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.emptyView_course_teacher, "field 'emptyViewCourseTeacher'");
    target.emptyViewCourseTeacher = finder.castView(view, R.id.emptyView_course_teacher, "field 'emptyViewCourseTeacher'");
    // The back button is looked up only to attach a listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.my_back_btn, "method 'backClick'");
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // dispatched, so a quick double tap calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView) {
        target.backClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the back button keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.teacherCoverImg = null;
    target.teacherNameTv = null;
    target.teacherSchoolTv = null;
    target.fromComyTv = null;
    target.teacherDesTv = null;
    target.courseAblist = null;
    target.scrollView = null;
    target.emptyViewCourseTeacher = null;
  }
}
