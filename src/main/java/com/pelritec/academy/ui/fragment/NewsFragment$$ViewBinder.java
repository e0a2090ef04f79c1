/*
 * Connects NewsFragment's two annotated view fields to the inflated layout. bind looks up each
 * required id in source, casts the view to the field's type and assigns it. unbind sets both
 * fields back to null so the fragment no longer holds the views.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_list_recycler, "field 'newsListRecycler'");
    // The description string is used in ButterKnife's error message when the view is missing or
    // has the wrong type.
    target.newsListRecycler = finder.castView(view, R.id.news_list_recycler, "field 'newsListRecycler'");
    view = finder.findRequiredView(source, R.id.emptyView_noNews, "field 'emptyViewNoNews'");
    target.emptyViewNoNews = finder.castView(view, R.id.emptyView_noNews, "field 'emptyViewNoNews'");
  }

  @Override
  public void unbind(T target) {
    target.newsListRecycler = null;
    target.emptyViewNoNews = null;
  }
}
