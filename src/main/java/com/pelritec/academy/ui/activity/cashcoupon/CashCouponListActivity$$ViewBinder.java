/*
 * Binds the list activity's coupon RecyclerView by id, throwing when the id is missing from the
 * layout, and clears the field again on unbind.
 */
package com.pelritec.academy.ui.activity.cashcoupon;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class CashCouponListActivity$$ViewBinder<T extends CashCouponListActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source){
        target.rvCoupon = finder.castView(finder.findRequiredView(source, R.id.rv_cash_coupon,"field 'rvCoupon'"),R.id.rv_cash_coupon,"field 'rvCoupon'");
    }

    @Override
    public void unbind(T target){
        target.rvCoupon = null;
    }
}
