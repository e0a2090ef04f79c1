/*
 * Connects HotActivityFragment to its layout: bind looks up the required view with id
 * hot_activity_list_recycl, casts it to XRecyclerView and stores it in hotActivityListRecycl, and
 * unbind sets that field back to null.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HotActivityFragment$$ViewBinder<T extends HotActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_activity_list_recycl, "field 'hotActivityListRecycl'");
    target.hotActivityListRecycl = (XRecyclerView) finder.castView(view, R.id.hot_activity_list_recycl, "field 'hotActivityListRecycl'");
  }

  @Override
  public void unbind(T target) {
    target.hotActivityListRecycl = null;
  }
}
