/*
 * Connects the fields of TasksAdapter.ViewHolder to the views in a task row. bind looks up each
 * view by id in source and casts it to the field's type, and unbind sets the same seven fields
 * back to null. ButterKnife finds this class by the holder's class name when ViewHolder calls
 * ButterKnife.bind(this, view).
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class TasksAdapter$ViewHolder$$ViewBinder<T extends TasksAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing, and castView throws if the view has another type.
   * In either case the quoted field name goes into the error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_thumb_img, "field 'classThumbImg'");
    target.classThumbImg = (ImageView) finder.castView(view, R.id.course_thumb_img, "field 'classThumbImg'");
    view = finder.findRequiredView(source, R.id.course_title_tv, "field 'classTitilTv'");
    target.classTitilTv = (TextView) finder.castView(view, R.id.course_title_tv, "field 'classTitilTv'");
    view = finder.findRequiredView(source, R.id.study_time_tv, "field 'studyTimeTv'");
    target.studyTimeTv = (TextView) finder.castView(view, R.id.study_time_tv, "field 'studyTimeTv'");
    view = finder.findRequiredView(source, R.id.study_section_tv, "field 'studySectionTv'");
    target.studySectionTv = (TextView) finder.castView(view, R.id.study_section_tv, "field 'studySectionTv'");
    view = finder.findRequiredView(source, R.id.study_seekbar, "field 'studySeekbar'");
    target.studySeekbar = (SeekBar) finder.castView(view, R.id.study_seekbar, "field 'studySeekbar'");
    view = finder.findRequiredView(source, R.id.progress_tv, "field 'progressTv'");
    target.progressTv = (TextView) finder.castView(view, R.id.progress_tv, "field 'progressTv'");
    view = finder.findRequiredView(source, R.id.item_tasks_course_rel, "field 'itemTasksCourseRel'");
    target.itemTasksCourseRel = (LinearLayout) finder.castView(view, R.id.item_tasks_course_rel, "field 'itemTasksCourseRel'");
  }

  /**
   * Clearing each field stops the holder from referencing the views once it is unbound. The fields
   * read as null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.classThumbImg = null;
    target.classTitilTv = null;
    target.studyTimeTv = null;
    target.studySectionTv = null;
    target.studySeekbar = null;
    target.progressTv = null;
    target.itemTasksCourseRel = null;
  }
}
