/*
 * Binds and unbinds the five view fields of a CouponListAdapter row holder for ButterKnife. bind
 * looks up each view by id in the source, failing with the quoted field name when a required view
 * is missing, then casts it to the field's type and stores it in the holder. unbind sets those
 * same fields back to null. The ids here must match the @Bind annotations on the holder.
 */
package com.pelritec.academy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class CouponListAdapter$ViewHolder$$ViewBinder<T extends CouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_chose_coupon_score, "field 'itemScore'");
    target.itemScore = finder.castView(view, R.id.item_chose_coupon_score, "field 'itemScore'");
    view = finder.findRequiredView(source, R.id.item_chose_coupon_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_chose_coupon_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_chose_coupon_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.item_chose_coupon_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.item_chose_coupon_state, "field 'itemState'");
    target.itemState = finder.castView(view, R.id.item_chose_coupon_state, "field 'itemState'");
    view = finder.findRequiredView(source, R.id.ll_chose_coupon, "field 'll_view'");
    target.ll_view = finder.castView(view, R.id.ll_chose_coupon, "field 'll_view'");
  }

  @Override
  public void unbind(T target) {
    target.itemScore = null;
    target.itemTitle = null;
    target.itemTime = null;
    target.itemState = null;
    target.ll_view = null;
  }
}
