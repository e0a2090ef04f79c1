/*
 * Fills the six view fields of a collected-course row holder from its item view and clears them on
 * unbind. Each field is looked up by id with findRequiredView and cast to its declared type. A
 * missing id or a mismatched widget type makes bind throw with the quoted field name.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class MyCollectCourseAdapter$ViewHolder$$ViewBinder<T extends MyCollectCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_thumb_img, "field 'classThumbImg'");
    target.classThumbImg = finder.castView(view, R.id.course_thumb_img, "field 'classThumbImg'");
    view = finder.findRequiredView(source, R.id.course_title_tv, "field 'classTitilTv'");
    target.classTitilTv = finder.castView(view, R.id.course_title_tv, "field 'classTitilTv'");
    view = finder.findRequiredView(source, R.id.study_time_tv, "field 'studyTimeTv'");
    target.studyTimeTv = finder.castView(view, R.id.study_time_tv, "field 'studyTimeTv'");
    // The seekbar is bound like the text views; the adapter only uses it as a disabled progress
    // display.
    view = finder.findRequiredView(source, R.id.study_seekbar, "field 'studySeekbar'");
    target.studySeekbar = finder.castView(view, R.id.study_seekbar, "field 'studySeekbar'");
    view = finder.findRequiredView(source, R.id.progress_tv, "field 'progressTv'");
    target.progressTv = finder.castView(view, R.id.progress_tv, "field 'progressTv'");
    // The container id item_my_collect_rel goes into the field itemTasksCourseRel, which is the
    // view the adapter sets its click listener on.
    view = finder.findRequiredView(source, R.id.item_my_collect_rel, "field 'itemTasksCourseRel'");
    target.itemTasksCourseRel = finder.castView(view, R.id.item_my_collect_rel, "field 'itemTasksCourseRel'");
  }

  @Override public void unbind(T target) {
    target.classThumbImg = null;
    target.classTitilTv = null;
    target.studyTimeTv = null;
    target.studySeekbar = null;
    target.progressTv = null;
    target.itemTasksCourseRel = null;
  }
}
