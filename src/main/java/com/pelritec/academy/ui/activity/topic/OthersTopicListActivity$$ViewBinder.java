/*
 * Attaches OthersTopicListActivity's refresh layout, empty-state image and list view to its fields
 * by resource id in bind, and nulls the same three fields in unbind. findRequiredView fails when
 * an id is absent, so each id must exist in the activity's content view.
 */
package com.pelritec.academy.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class OthersTopicListActivity$$ViewBinder<T extends OthersTopicListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'");
    target.noDataImg = finder.castView(view, R.id.no_data_img, "field 'noDataImg'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.noDataImg = null;
    target.recyclerView = null;
  }
}
