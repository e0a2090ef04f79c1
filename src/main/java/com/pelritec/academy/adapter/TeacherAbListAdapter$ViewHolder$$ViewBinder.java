/*
 * Fills the fields of TeacherAbListAdapter.ViewHolder from a teacher row and clears them again.
 * bind finds each view by id and throws with the quoted field name if a view is missing. It casts
 * the cover, name and description views to their types. unbind nulls all four fields.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class TeacherAbListAdapter$ViewHolder$$ViewBinder<T extends TeacherAbListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacher_cover_img, "field 'teacherCoverImg'");
    target.teacherCoverImg = (ImageView) finder.castView(view, R.id.teacher_cover_img, "field 'teacherCoverImg'");
    view = finder.findRequiredView(source, R.id.teacher_name_tv, "field 'teacherNameTv'");
    target.teacherNameTv = (TextView) finder.castView(view, R.id.teacher_name_tv, "field 'teacherNameTv'");
    view = finder.findRequiredView(source, R.id.teacher_des_tv, "field 'teacherDesTv'");
    target.teacherDesTv = (TextView) finder.castView(view, R.id.teacher_des_tv, "field 'teacherDesTv'");
    // The divider is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.item_teacher_line, "field 'item_teacher_line'");
    target.item_teacher_line = view;
  }

  @Override
  public void unbind(T target) {
    target.teacherCoverImg = null;
    target.teacherNameTv = null;
    target.teacherDesTv = null;
    target.item_teacher_line = null;
  }
}
