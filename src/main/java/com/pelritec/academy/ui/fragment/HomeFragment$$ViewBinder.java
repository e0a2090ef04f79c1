/*
 * Connects HomeFragment's three view fields to views found by ID in the inflated layout, and nulls
 * them on unbind. Each lookup fails if the view is missing. insearchLay is assigned without a
 * cast, so it holds the plain View as found.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class HomeFragment$$ViewBinder<T extends com.pelritec.academy.ui.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_list_recycl, "field 'homeListRecycl'");
    target.homeListRecycl = finder.castView(view, R.id.home_list_recycl, "field 'homeListRecycl'");
    view = finder.findRequiredView(source, R.id.insearch_layout_lin, "field 'insearchLay'");
    target.insearchLay = view;
    view = finder.findRequiredView(source, R.id.search_home_lin, "field 'home_search_lin'");
    target.home_search_lin = finder.castView(view, R.id.search_home_lin, "field 'home_search_lin'");
  }

  @Override public void unbind(T target) {
    target.homeListRecycl = null;
    target.insearchLay = null;
    target.home_search_lin = null;
  }
}
