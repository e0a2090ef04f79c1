/*
 * Connects the two view fields of MyAppointLiveListActivity to their views by resource ID when
 * bind runs, and clears them again in unbind so the activity no longer holds its views.
 */
package com.pelritec.academy.ui.activity.live;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class MyAppointLiveListActivity$$ViewBinder<T extends com.pelritec.academy.ui.activity.live.MyAppointLiveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing ID rather than returning null, and castView casts the
    // found view to the field's type.
    view = finder.findRequiredView(source, R.id.my_liveList_recycl, "field 'liveRecyclerView'");
    target.liveRecyclerView = finder.castView(view, R.id.my_liveList_recycl, "field 'liveRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_appoint_img, "field 'no_appoint_img'");
    target.no_appoint_img = finder.castView(view, R.id.no_appoint_img, "field 'no_appoint_img'");
  }

  @Override public void unbind(T target) {
    target.liveRecyclerView = null;
    target.no_appoint_img = null;
  }
}
