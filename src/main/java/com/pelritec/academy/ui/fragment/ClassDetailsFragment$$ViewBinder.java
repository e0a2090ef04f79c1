/*
 * Connects the views of an inflated course details layout to the fields of a ClassDetailsFragment,
 * and later clears them. ButterKnife.bind in the fragment's onCreateView reaches bind. For each
 * id, bind looks the view up in source through the Finder, casts it to the field's type and stores
 * it on the target. It also attaches the click handler for the more-courses link. unbind sets the
 * same sixteen fields back to null, so the fields are usable only between the two calls.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class ClassDetailsFragment$$ViewBinder<T extends ClassDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from source, the Finder fails with an error that
   * quotes the description string. A layout that drops one of these ids therefore breaks binding
   * at once instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_name_tv, "field 'courseNameTv'");
    // castView converts the found View to the field's declared type, and reuses the same
    // description in its error if the view has another type.
    target.courseNameTv = finder.castView(view, R.id.course_name_tv, "field 'courseNameTv'");
    view = finder.findRequiredView(source, R.id.applyNum_tv, "field 'applyNumTv'");
    target.applyNumTv = finder.castView(view, R.id.applyNum_tv, "field 'applyNumTv'");
    view = finder.findRequiredView(source, R.id.attentionNum_tv, "field 'attentionNumTv'");
    target.attentionNumTv = finder.castView(view, R.id.attentionNum_tv, "field 'attentionNumTv'");
    view = finder.findRequiredView(source, R.id.pvNum_tv, "field 'pvNumTv'");
    target.pvNumTv = finder.castView(view, R.id.pvNum_tv, "field 'pvNumTv'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
    target.integralTv = finder.castView(view, R.id.integral_tv, "field 'integralTv'");
    view = finder.findRequiredView(source, R.id.course_des_tv, "field 'courseDesTv'");
    target.courseDesTv = finder.castView(view, R.id.course_des_tv, "field 'courseDesTv'");
    view = finder.findRequiredView(source, R.id.teacher_cover_img, "field 'teacherCoverImg'");
    target.teacherCoverImg = finder.castView(view, R.id.teacher_cover_img, "field 'teacherCoverImg'");
    view = finder.findRequiredView(source, R.id.teacher_name_tv, "field 'teacherNameTv'");
    target.teacherNameTv = finder.castView(view, R.id.teacher_name_tv, "field 'teacherNameTv'");
    view = finder.findRequiredView(source, R.id.teacher_des_tv, "field 'teacherDesTv'");
    target.teacherDesTv = finder.castView(view, R.id.teacher_des_tv, "field 'teacherDesTv'");
    view = finder.findRequiredView(source, R.id.item_teacher_rel, "field 'itemTeacherRel'");
    target.itemTeacherRel = finder.castView(view, R.id.item_teacher_rel, "field 'itemTeacherRel'");
    view = finder.findRequiredView(source, R.id.item_teacher_line, "field 'item_teacher_line'");
    // item_teacher_line is declared as a plain View, so it is stored without a cast.
    target.item_teacher_line = view;
    view = finder.findRequiredView(source, R.id.cover_choseCourse, "field 'coverChoseCourse'");
    target.coverChoseCourse = finder.castView(view, R.id.cover_choseCourse, "field 'coverChoseCourse'");
    view = finder.findRequiredView(source, R.id.text_choseCourse, "field 'textChoseCourse'");
    target.textChoseCourse = finder.castView(view, R.id.text_choseCourse, "field 'textChoseCourse'");
    view = finder.findRequiredView(source, R.id.course_type_detail, "field 'courseType'");
    target.courseType = finder.castView(view, R.id.course_type_detail, "field 'courseType'");
    // The description names both the field and the method because this one view serves as a field
    // and as the click source.
    view = finder.findRequiredView(source, R.id.toChoseClass_classDetail, "field 'toChoseClassClassDetail' and method 'onViewClicked'");
    target.toChoseClassClassDetail = finder.castView(view, R.id.toChoseClass_classDetail, "field 'toChoseClassClassDetail'");
    // Clicks go through ButterKnife's debouncing listener, which drops quick repeat clicks, and
    // then on to the target's onViewClicked. target is final so the anonymous class can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.webView_course_des, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView_course_des, "field 'webView'");
  }

  /**
   * Clearing the fields once the view is destroyed drops the fragment's hold on the old view tree;
   * any later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.courseNameTv = null;
    target.applyNumTv = null;
    target.attentionNumTv = null;
    target.pvNumTv = null;
    target.integralTv = null;
    target.courseDesTv = null;
    target.teacherCoverImg = null;
    target.teacherNameTv = null;
    target.teacherDesTv = null;
    target.itemTeacherRel = null;
    target.item_teacher_line = null;
    target.coverChoseCourse = null;
    target.textChoseCourse = null;
    target.courseType = null;
    target.toChoseClassClassDetail = null;
    target.webView = null;
  }
}
