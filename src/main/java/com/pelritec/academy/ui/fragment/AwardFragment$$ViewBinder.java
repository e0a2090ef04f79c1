/*
 * Used by ButterKnife.bind to link AwardFragment's grid and empty-view fields to the
 * gridview_medal and emptyView_award views. unbind nulls both fields, so the fragment keeps no
 * views after its view is torn down.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class AwardFragment$$ViewBinder<T extends AwardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the view is not found, so both ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.gridview_medal, "field 'gridviewAward'");
    target.gridviewAward = finder.castView(view, R.id.gridview_medal, "field 'gridviewAward'");
    view = finder.findRequiredView(source, R.id.emptyView_award, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView_award, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.gridviewAward = null;
    target.emptyView = null;
  }
}
