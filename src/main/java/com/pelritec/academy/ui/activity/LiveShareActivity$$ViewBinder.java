/*
 * Connects the eight view fields of a LiveShareActivity to views in a layout source and clears
 * them again. bind looks up each view by resource id through the Finder, casts it to the field's
 * type and stores it on the target. unbind sets the same fields back to null, so bind must run
 * before the fields are read, and unbind once the views are no longer needed.
 */
package com.pelritec.academy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.ObservableScrollView;

/**
* Generated code from Butter Knife. Do not modify!
*/
@SuppressWarnings("unchecked")
public class LiveShareActivity$$ViewBinder<T extends LiveShareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes the Finder fail, naming the quoted field,
   * rather than leaving the field null. One local view variable is reused for each pair of lookup
   * and cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_share_scrollview, "field 'live_share_scrollview'");
    target.live_share_scrollview = finder.castView(view, R.id.live_share_scrollview, "field 'live_share_scrollview'");
    view = finder.findRequiredView(source, R.id.appoint_time_tv, "field 'appointTimeTv'");
    target.appointTimeTv = finder.castView(view, R.id.appoint_time_tv, "field 'appointTimeTv'");
    view = finder.findRequiredView(source, R.id.live_name_tv, "field 'liveNameTv'");
    target.liveNameTv = finder.castView(view, R.id.live_name_tv, "field 'liveNameTv'");
    view = finder.findRequiredView(source, R.id.cover_img, "field 'coverImg'");
    target.coverImg = finder.castView(view, R.id.cover_img, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.share_erweim, "field 'share_erweim'");
    target.share_erweim = finder.castView(view, R.id.share_erweim, "field 'share_erweim'");
    view = finder.findRequiredView(source, R.id.teacher_cover_img, "field 'teacherCoverImg'");
    target.teacherCoverImg = finder.castView(view, R.id.teacher_cover_img, "field 'teacherCoverImg'");
    view = finder.findRequiredView(source, R.id.teacher_name_tv, "field 'teacherNameTv'");
    target.teacherNameTv = finder.castView(view, R.id.teacher_name_tv, "field 'teacherNameTv'");
    view = finder.findRequiredView(source, R.id.teacher_des_tv, "field 'teacherDesTv'");
    target.teacherDesTv = finder.castView(view, R.id.teacher_des_tv, "field 'teacherDesTv'");
  }

  /**
   * Nulls the fields in the same order bind set them, so the activity no longer holds references
   * to its views.
   */
  @Override public void unbind(T target) {
    target.live_share_scrollview = null;
    target.appointTimeTv = null;
    target.liveNameTv = null;
    target.coverImg = null;
    target.share_erweim = null;
    target.teacherCoverImg = null;
    target.teacherNameTv = null;
    target.teacherDesTv = null;
  }
}
