/*
 * Binds five display views of MyIntegralActivity into its fields and attaches click listeners on
 * three more views that all call addMyOnclickListener. unbind clears only the fields that bind
 * assigned.
 */
package com.pelritec.academy.ui.activity.me;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.astuetz.PagerSlidingTabStrip;
import com.pelritec.academy.R;

public class MyIntegralActivity$$ViewBinder<T extends MyIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ids differ from those of the other points screen (tabs_intrgral, view_pager_intrgral),
    // so the layout this activity inflates must define them; a missing id makes findRequiredView
    // fail.
    view = finder.findRequiredView(source, R.id.tabs_intrgral, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = finder.castView(view, R.id.tabs_intrgral, "field 'pagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.view_pager_intrgral, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager_intrgral, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.my_integral_text, "field 'myIntegralText'");
    target.myIntegralText = finder.castView(view, R.id.my_integral_text, "field 'myIntegralText'");
    view = finder.findRequiredView(source, R.id.roseNum_tv, "field 'roseNumTv'");
    target.roseNumTv = finder.castView(view, R.id.roseNum_tv, "field 'roseNumTv'");
    view = finder.findRequiredView(source, R.id.shipNum_tv, "field 'shipNumTv'");
    target.shipNumTv = finder.castView(view, R.id.shipNum_tv, "field 'shipNumTv'");
    // The three clickable views are looked up only to attach listeners; no field is set for them,
    // so the activity cannot reach them directly.
    view = finder.findRequiredView(source, R.id.my_back_btn, "method 'addMyOnclickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addMyOnclickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.intrgral_shoping_rel, "method 'addMyOnclickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addMyOnclickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.get_int_lin, "method 'addMyOnclickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addMyOnclickListener(view);
      }
    });
  }

  /**
   * Nulls the five assigned fields; the clickable views are not touched here and keep their
   * listeners, which hold the target.
   */
  @Override
  public void unbind(T target) {
    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
    target.myIntegralText = null;
    target.roseNumTv = null;
    target.shipNumTv = null;
  }
}
