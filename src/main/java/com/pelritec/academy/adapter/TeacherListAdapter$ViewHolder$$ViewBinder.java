/*
 * Binds the five views of a teacher row holder. Each id is looked up in the source, cast to its
 * field's type and assigned to the target. unbind clears the same fields.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class TeacherListAdapter$ViewHolder$$ViewBinder<T extends TeacherListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacher_cover_img, "field 'teacherCoverImg'");
    target.teacherCoverImg = finder.castView(view, R.id.teacher_cover_img, "field 'teacherCoverImg'");
    view = finder.findRequiredView(source, R.id.teacher_name_tv, "field 'teacherNameTv'");
    target.teacherNameTv = finder.castView(view, R.id.teacher_name_tv, "field 'teacherNameTv'");
    view = finder.findRequiredView(source, R.id.teacher_des_tv, "field 'teacherDesTv'");
    target.teacherDesTv = finder.castView(view, R.id.teacher_des_tv, "field 'teacherDesTv'");
    view = finder.findRequiredView(source, R.id.teacher_honor_tv, "field 'teacher_honor_tv'");
    target.teacher_honor_tv = finder.castView(view, R.id.teacher_honor_tv, "field 'teacher_honor_tv'");
    // itemTeacherRel is cast to RelativeLayout, so the view with item_teacher_rel must be one. A
    // missing id throws from findRequiredView, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.item_teacher_rel, "field 'itemTeacherRel'");
    target.itemTeacherRel = finder.castView(view, R.id.item_teacher_rel, "field 'itemTeacherRel'");
  }

  @Override public void unbind(T target) {
    target.teacherCoverImg = null;
    target.teacherNameTv = null;
    target.teacherDesTv = null;
    target.teacher_honor_tv = null;
    target.itemTeacherRel = null;
  }
}
