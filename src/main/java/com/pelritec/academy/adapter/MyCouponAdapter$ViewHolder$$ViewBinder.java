/*
 * Looks up each view of a coupon row by its resource id and stores it, cast to its declared type,
 * in the matching field of a MyCouponAdapter.ViewHolder, and can clear those fields again. bind
 * runs when ButterKnife.bind is called from the holder's constructor, and unbind sets the same
 * eight fields back to null so the holder no longer refers to the row's views.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class MyCouponAdapter$ViewHolder$$ViewBinder<T extends MyCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, when an id is missing from the source view,
   * so item_coupon must contain all eight ids; castView then checks that the found view matches
   * the field's type, TextView or RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_name_tv, "field 'couponNameTv'");
    target.couponNameTv = (TextView) finder.castView(view, R.id.coupon_name_tv, "field 'couponNameTv'");
    view = finder.findRequiredView(source, R.id.coupon_monty_tv, "field 'couponMontyTv'");
    target.couponMontyTv = (TextView) finder.castView(view, R.id.coupon_monty_tv, "field 'couponMontyTv'");
    view = finder.findRequiredView(source, R.id.coupon_condition_tv, "field 'couponConditionTv'");
    target.couponConditionTv = (TextView) finder.castView(view, R.id.coupon_condition_tv, "field 'couponConditionTv'");
    view = finder.findRequiredView(source, R.id.coupon_time_tv, "field 'couponTimeTv'");
    target.couponTimeTv = (TextView) finder.castView(view, R.id.coupon_time_tv, "field 'couponTimeTv'");
    view = finder.findRequiredView(source, R.id.coupon_alliance_tv, "field 'couponAllianceTv'");
    target.couponAllianceTv = (TextView) finder.castView(view, R.id.coupon_alliance_tv, "field 'couponAllianceTv'");
    view = finder.findRequiredView(source, R.id.coupon_use_tv, "field 'couponUseTv'");
    target.couponUseTv = (TextView) finder.castView(view, R.id.coupon_use_tv, "field 'couponUseTv'");
    view = finder.findRequiredView(source, R.id.rl_coupon_underway, "field 'rlCouponUnderway'");
    target.rlCouponUnderway = (RelativeLayout) finder.castView(view, R.id.rl_coupon_underway, "field 'rlCouponUnderway'");
    view = finder.findRequiredView(source, R.id.symbol_coupon, "field 'couponSymbol'");
    target.couponSymbol = (TextView) finder.castView(view, R.id.symbol_coupon, "field 'couponSymbol'");
  }

  /**
   * Clears exactly the fields that bind fills, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.couponNameTv = null;
    target.couponMontyTv = null;
    target.couponConditionTv = null;
    target.couponTimeTv = null;
    target.couponAllianceTv = null;
    target.couponUseTv = null;
    target.rlCouponUnderway = null;
    target.couponSymbol = null;
  }
}
