/*
 * Binds and unbinds the six view fields of a CouponOutTimeAdapter row holder for ButterKnife. bind
 * finds each required view by id in the source, naming the field in the error if the view is
 * absent, then casts it and assigns it to the holder in the same order the fields are declared.
 * unbind nulls all six fields so the holder no longer references the views. Every id used here has
 * to exist in the row layout, or binding the holder fails.
 */
package com.pelritec.academy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class CouponOutTimeAdapter$ViewHolder$$ViewBinder<T extends CouponOutTimeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_name_tv, "field 'couponNameTv'");
    target.couponNameTv = finder.castView(view, R.id.coupon_name_tv, "field 'couponNameTv'");
    view = finder.findRequiredView(source, R.id.coupon_monty_tv, "field 'couponMontyTv'");
    target.couponMontyTv = finder.castView(view, R.id.coupon_monty_tv, "field 'couponMontyTv'");
    view = finder.findRequiredView(source, R.id.coupon_condition_tv, "field 'couponConditionTv'");
    target.couponConditionTv = finder.castView(view, R.id.coupon_condition_tv, "field 'couponConditionTv'");
    view = finder.findRequiredView(source, R.id.coupon_time_tv, "field 'couponTimeTv'");
    target.couponTimeTv = finder.castView(view, R.id.coupon_time_tv, "field 'couponTimeTv'");
    view = finder.findRequiredView(source, R.id.coupon_use_tv, "field 'couponUseTv'");
    target.couponUseTv = finder.castView(view, R.id.coupon_use_tv, "field 'couponUseTv'");
    view = finder.findRequiredView(source, R.id.symbol_coupon, "field 'symbolCoupon'");
    target.symbolCoupon = finder.castView(view, R.id.symbol_coupon, "field 'symbolCoupon'");
  }

  @Override
  public void unbind(T target) {
    target.couponNameTv = null;
    target.couponMontyTv = null;
    target.couponConditionTv = null;
    target.couponTimeTv = null;
    target.couponUseTv = null;
    target.symbolCoupon = null;
  }
}
