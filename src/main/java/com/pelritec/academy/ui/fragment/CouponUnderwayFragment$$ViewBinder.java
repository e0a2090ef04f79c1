/*
 * Connects CouponUnderwayFragment to its inflated layout: bind finds the recycler and the
 * empty-state image by id as required views and casts each into the target's field, and unbind
 * sets both fields back to null so the fragment no longer holds its views after unbinding.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponUnderwayFragment$$ViewBinder<T extends com.pelritec.academy.ui.fragment.CouponUnderwayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.underway_coupon_recycl, "field 'underwayCouponRecycl'");
    target.underwayCouponRecycl = (XRecyclerView) finder.castView(view, R.id.underway_coupon_recycl, "field 'underwayCouponRecycl'");
    view = finder.findRequiredView(source, R.id.underway_coupon_img, "field 'underwayCouponImg'");
    target.underwayCouponImg = (ImageView) finder.castView(view, R.id.underway_coupon_img, "field 'underwayCouponImg'");
  }

  @Override
  public void unbind(T target) {
    target.underwayCouponRecycl = null;
    target.underwayCouponImg = null;
  }
}
