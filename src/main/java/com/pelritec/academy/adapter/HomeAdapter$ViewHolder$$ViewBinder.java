/*
 * Copies seven views out of a course progress row into a HomeAdapter.ViewHolder and clears them
 * again. bind finds each view by id and casts it to the matching field type: the cover image,
 * title, study time, section count, seek bar, progress text and the clickable row layout. unbind
 * sets those same seven fields to null.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class HomeAdapter$ViewHolder$$ViewBinder<T extends HomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports an error naming the quoted field when an id is absent, so
   * item_tasks_course_list must hold all seven ids; the casts likewise need each view to match its
   * field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_thumb_img, "field 'classThumbImg'");
    target.classThumbImg = finder.castView(view, R.id.course_thumb_img, "field 'classThumbImg'");
    view = finder.findRequiredView(source, R.id.course_title_tv, "field 'classTitilTv'");
    target.classTitilTv = finder.castView(view, R.id.course_title_tv, "field 'classTitilTv'");
    view = finder.findRequiredView(source, R.id.study_time_tv, "field 'studyTimeTv'");
    target.studyTimeTv = finder.castView(view, R.id.study_time_tv, "field 'studyTimeTv'");
    view = finder.findRequiredView(source, R.id.study_section_tv, "field 'studySectionTv'");
    target.studySectionTv = finder.castView(view, R.id.study_section_tv, "field 'studySectionTv'");
    view = finder.findRequiredView(source, R.id.study_seekbar, "field 'studySeekbar'");
    target.studySeekbar = finder.castView(view, R.id.study_seekbar, "field 'studySeekbar'");
    view = finder.findRequiredView(source, R.id.progress_tv, "field 'progressTv'");
    target.progressTv = finder.castView(view, R.id.progress_tv, "field 'progressTv'");
    view = finder.findRequiredView(source, R.id.item_tasks_course_rel, "field 'itemTasksCourseRel'");
    target.itemTasksCourseRel = finder.castView(view, R.id.item_tasks_course_rel, "field 'itemTasksCourseRel'");
  }

  @Override public void unbind(T target) {
    target.classThumbImg = null;
    target.classTitilTv = null;
    target.studyTimeTv = null;
    target.studySectionTv = null;
    target.studySeekbar = null;
    target.progressTv = null;
    target.itemTasksCourseRel = null;
  }
}
