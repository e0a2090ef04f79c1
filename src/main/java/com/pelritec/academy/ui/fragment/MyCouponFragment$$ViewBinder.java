/*
 * Binds the coupon list and the empty-state image from the inflated layout into MyCouponFragment's
 * fields, and unbind sets both fields back to null.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyCouponFragment$$ViewBinder<T extends com.pelritec.academy.ui.fragment.MyCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists in source; the quoted field text
    // only labels that error message.
    view = finder.findRequiredView(source, R.id.my_coupon_recycl, "field 'couponRecyclerView'");
    target.couponRecyclerView = (XRecyclerView) finder.castView(view, R.id.my_coupon_recycl, "field 'couponRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_coupon_img, "field 'no_coupon_img'");
    // castView checks that the found view can be cast to ImageView before the field is assigned.
    target.no_coupon_img = (ImageView) finder.castView(view, R.id.no_coupon_img, "field 'no_coupon_img'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any later use of these fields in the fragment would hit null.
    target.couponRecyclerView = null;
    target.no_coupon_img = null;
  }
}
