/*
 * Connects CouponEndFragment to its inflated layout: bind looks up the recycler and the
 * empty-state image by id as required views and casts each into the target's field, and unbind
 * sets both fields back to null so the fragment no longer holds its views.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponEndFragment$$ViewBinder<T extends com.pelritec.academy.ui.fragment.CouponEndFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.end_coupon_recycler, "field 'endCouponRecycler'");
    target.endCouponRecycler = (XRecyclerView) finder.castView(view, R.id.end_coupon_recycler, "field 'endCouponRecycler'");
    view = finder.findRequiredView(source, R.id.no_end_coupon_img, "field 'noEndCouponImg'");
    target.noEndCouponImg = (ImageView) finder.castView(view, R.id.no_end_coupon_img, "field 'noEndCouponImg'");
  }

  @Override
  public void unbind(T target) {
    target.endCouponRecycler = null;
    target.noEndCouponImg = null;
  }
}
