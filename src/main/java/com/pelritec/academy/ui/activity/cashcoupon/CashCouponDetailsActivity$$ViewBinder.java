/*
 * Connects CashCouponDetailsActivity to its layout: bind looks up each required view by id, casts
 * it to the type of the matching field and stores it on the activity, and unbind sets those same
 * fields back to null. The exchange text view is the only view that also gets a click handler,
 * which forwards taps to the activity's showcouponExchangeDialog. bind must run after the layout
 * is set, because every lookup is required and fails when an id is absent.
 */
package com.pelritec.academy.ui.activity.cashcoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class CashCouponDetailsActivity$$ViewBinder<T extends CashCouponDetailsActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source){
        // findRequiredView throws, quoting the given description, when the id is missing from the
        // layout; castView then casts the view to the field's declared type.
        target.couponCoverImg = finder.castView(finder.findRequiredView(source, R.id.coupon_cover_img, "field 'couponCoverImg'"), R.id.coupon_cover_img, "field 'couponCoverImg'");
        target.couponIntegralTv = finder.castView(finder.findRequiredView(source, R.id.coupon_integral_tv, "field 'couponIntegralTv'"), R.id.coupon_integral_tv, "field 'couponIntegralTv'");
        target.couponNameTv = finder.castView(finder.findRequiredView(source, R.id.coupon_name_tv, "field 'couponNameTv'"), R.id.coupon_name_tv, "field 'couponNameTv'");
        target.couponSellNumTv = finder.castView(finder.findRequiredView(source, R.id.coupon_sellNum_tv, "field 'couponSellNumTv'"), R.id.coupon_sellNum_tv, "field 'couponSellNumTv'");
        target.couponDesTv = finder.castView(finder.findRequiredView(source, R.id.coupon_des_tv, "field 'couponDesTv'"), R.id.coupon_des_tv, "field 'couponDesTv'");
        View view;
        view = finder.findRequiredView(source, R.id.coupon_exchange_tv, "field 'coupon_exchange_tv' and method 'showcouponExchangeDialog'");
        target.coupon_exchange_tv = finder.castView(view, R.id.coupon_exchange_tv, "field 'coupon_exchange_tv'");
        // The debouncing listener drops taps that arrive before the previous tap has been handled
        // on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.showcouponExchangeDialog();
            }
        });
        target.tvTag = finder.castView(finder.findRequiredView(source, R.id.tv_tag_coupon, "field 'tvTag'"), R.id.tv_tag_coupon, "field 'tvTag'");
    }

    @Override
    public void unbind(T target){
        target.couponCoverImg = null;
        target.couponIntegralTv = null;
        target.couponNameTv = null;
        target.couponSellNumTv = null;
        target.couponDesTv = null;
        target.coupon_exchange_tv = null;
        target.tvTag = null;
    }
}
