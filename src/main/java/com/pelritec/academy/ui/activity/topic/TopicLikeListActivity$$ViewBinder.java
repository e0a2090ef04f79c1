/*
 * Attaches TopicLikeListActivity's refresh layout and list view to its fields by resource id in
 * bind, and nulls both again in unbind. Each view is cast to its field's type, so the layout must
 * supply matching view types.
 */
package com.pelritec.academy.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class TopicLikeListActivity$$ViewBinder<T extends TopicLikeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
