/*
 * Connects the order-confirmation screen to its layout. bind looks up eleven views by resource id,
 * casts each one to its field's widget type, stores it on the target, and then sends the buy
 * button's clicks to the target's handler. unbind clears the same eleven fields so the screen no
 * longer holds its views. The quoted descriptions name the field or method being bound and appear
 * in the error raised when a required view is missing or has the wrong type.
 */
package com.pelritec.academy.ui.activity.cashcoupon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class CouponConfirmOrderActivity$$ViewBinder<T extends CouponConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error instead of returning null, so a layout that lacks any
        // of these ids stops binding at that field rather than leaving a null field to fail later.
        target.bookCoverImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.book_cover_img, "field 'bookCoverImg'"), R.id.book_cover_img, "field 'bookCoverImg'");
        target.bookNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.book_name_tv, "field 'bookNameTv'"), R.id.book_name_tv, "field 'bookNameTv'");
        target.tvNameDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_des_name, "field 'tvNameDes'"), R.id.tv_des_name, "field 'tvNameDes'");
        target.book_price_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.book_price_tv, "field 'book_price_tv'"), R.id.book_price_tv, "field 'book_price_tv'");
        target.productPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.product_price_tv, "field 'productPriceTv'"), R.id.product_price_tv, "field 'productPriceTv'");
        target.tvScoreCash = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_score_cash, "field 'tvScoreCash'"), R.id.tv_score_cash, "field 'tvScoreCash'");
        target.totalPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_price_tv, "field 'totalPriceTv'"), R.id.total_price_tv, "field 'totalPriceTv'");
        target.select_wx_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.select_wx_img, "field 'select_wx_img'"), R.id.select_wx_img, "field 'select_wx_img'");
        target.select_al_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.select_al_img, "field 'select_al_img'"), R.id.select_al_img, "field 'select_al_img'");
        target.check_coupon = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.check_coupon, "field 'check_coupon'"), R.id.check_coupon, "field 'check_coupon'");
        target.bookNumEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.book_num_edit, "field 'bookNumEdit'"), R.id.book_num_edit, "field 'bookNumEdit'");
        ((View) finder.findRequiredView(source, R.id.book_buy_tv, "method 'myOnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.myOnClickListener(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind is not removed here; only the field references are
        // dropped.
        target.bookCoverImg = null;
        target.bookNameTv = null;
        target.tvNameDes = null;
        target.book_price_tv = null;
        target.productPriceTv = null;
        target.tvScoreCash = null;
        target.totalPriceTv = null;
        target.select_wx_img = null;
        target.select_al_img = null;
        target.check_coupon = null;
        target.bookNumEdit = null;
    }
}
