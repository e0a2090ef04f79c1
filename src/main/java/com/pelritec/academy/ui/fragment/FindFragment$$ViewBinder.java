/*
 * Connects FindFragment's four view fields to views in an inflated layout, and clears them again.
 * bind looks up each ID in source, failing if the view is absent, and casts it to the field's
 * type. unbind sets the same four fields back to null.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class FindFragment$$ViewBinder<T extends com.pelritec.academy.ui.fragment.FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only feeds the error message raised when a view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.slider_find, "field 'mSliderLayout'");
    target.mSliderLayout = finder.castView(view, R.id.slider_find, "field 'mSliderLayout'");
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
    target.appbarlayout = finder.castView(view, R.id.appbarlayout, "field 'appbarlayout'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.mSliderLayout = null;
    target.appbarlayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
