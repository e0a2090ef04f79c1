/*
 * Fills the five view fields of an appointed-live row holder from its view by id, casting each to
 * the field's type, and clears them all on unbind. A missing id or a view of the wrong type makes
 * bind throw with the quoted field name in the message.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class MyAppointLiveListAdapter$ViewHolder$$ViewBinder<T extends MyAppointLiveListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_live_thumb_img, "field 'liveImg'");
    target.liveImg = finder.castView(view, R.id.my_live_thumb_img, "field 'liveImg'");
    view = finder.findRequiredView(source, R.id.my_live_state_img, "field 'myLiveStateImg'");
    target.myLiveStateImg = finder.castView(view, R.id.my_live_state_img, "field 'myLiveStateImg'");
    view = finder.findRequiredView(source, R.id.my_live_title_tv, "field 'liveTitleTv'");
    target.liveTitleTv = finder.castView(view, R.id.my_live_title_tv, "field 'liveTitleTv'");
    view = finder.findRequiredView(source, R.id.my_live_time_tv, "field 'liveTimeTv'");
    target.liveTimeTv = finder.castView(view, R.id.my_live_time_tv, "field 'liveTimeTv'");
    // The row container id item_my_live_rel is stored in the field itemCourseRel; because the
    // names differ, the quoted string shows the field, not the id.
    view = finder.findRequiredView(source, R.id.item_my_live_rel, "field 'itemCourseRel'");
    target.itemCourseRel = finder.castView(view, R.id.item_my_live_rel, "field 'itemCourseRel'");
  }

  @Override public void unbind(T target) {
    target.liveImg = null;
    target.myLiveStateImg = null;
    target.liveTitleTv = null;
    target.liveTimeTv = null;
    target.itemCourseRel = null;
  }
}
