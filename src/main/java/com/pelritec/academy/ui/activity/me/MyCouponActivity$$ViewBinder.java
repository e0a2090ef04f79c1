/*
 * Binds the coupon screen's sliding tab strip and its ViewPager to the tabLayout and viewPager
 * fields, throwing during bind if either id is missing or has the wrong type, and nulls both on
 * unbind.
 */
package com.pelritec.academy.ui.activity.me;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelritec.academy.R;

public class MyCouponActivity$$ViewBinder<T extends MyCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout_coupon, "field 'tabLayout'");
    target.tabLayout = (SlidingTabLayout) finder.castView(view, R.id.tablayout_coupon, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_coupon, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.vp_coupon, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
