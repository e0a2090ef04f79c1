/*
 * Binds the liveRecyclerView field of NewHotListActivity to its view by resource ID, failing if
 * the view is absent, and sets the field back to null in unbind.
 */
package com.pelritec.academy.ui.activity.live;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class NewHotListActivity$$ViewBinder<T extends com.pelritec.academy.ui.activity.live.NewHotListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_hot_List_recycl, "field 'liveRecyclerView'");
    target.liveRecyclerView = finder.castView(view, R.id.new_hot_List_recycl, "field 'liveRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.liveRecyclerView = null;
  }
}
