/*
 * Binds the tab strip and view pager of the monthly-contest screen to the activity's fields, and
 * nulls them on unbind.
 */
package com.pelritec.academy.ui.activity.monthgame;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class MyMonthGameActivity$$ViewBinder<T extends MyMonthGameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required; a layout without either id fails at bind time instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = finder.castView(view, R.id.tabs, "field 'pagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
  }
}
