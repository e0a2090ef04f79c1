/*
 * Connects the views of the confirm-order layout to the matching fields of a ConfirmOrderActivity
 * and routes clicks on the buy button to the activity's click handler. bind must run after the
 * layout is set, because it looks each view up by id in the given source. It then casts the view
 * to the field's declared type and stores it. unbind clears the same fields. Only the view with id
 * book_buy_tv gets a listener here.
 */
package com.pelritec.academy.ui.activity.book;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a description string, which ButterKnife puts into the error it
   * raises when a required view is absent or cannot be cast. One view variable is reused for every
   * lookup because each result is stored in its field straight away.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_cover_img, "field 'bookCoverImg'");
    target.bookCoverImg = finder.castView(view, R.id.book_cover_img, "field 'bookCoverImg'");
    view = finder.findRequiredView(source, R.id.book_name_tv, "field 'bookNameTv'");
    target.bookNameTv = finder.castView(view, R.id.book_name_tv, "field 'bookNameTv'");
    view = finder.findRequiredView(source, R.id.book_price_tv, "field 'book_price_tv'");
    target.book_price_tv = finder.castView(view, R.id.book_price_tv, "field 'book_price_tv'");
    view = finder.findRequiredView(source, R.id.product_price_tv, "field 'productPriceTv'");
    target.productPriceTv = finder.castView(view, R.id.product_price_tv, "field 'productPriceTv'");
    view = finder.findRequiredView(source, R.id.product_preferential_tv, "field 'productPreferentialTv'");
    target.productPreferentialTv = finder.castView(view, R.id.product_preferential_tv, "field 'productPreferentialTv'");
    view = finder.findRequiredView(source, R.id.coupon_name_tv, "field 'couponNameTv'");
    target.couponNameTv = finder.castView(view, R.id.coupon_name_tv, "field 'couponNameTv'");
    view = finder.findRequiredView(source, R.id.total_price_tv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.total_price_tv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.select_wx_img, "field 'select_wx_img'");
    target.select_wx_img = finder.castView(view, R.id.select_wx_img, "field 'select_wx_img'");
    view = finder.findRequiredView(source, R.id.select_al_img, "field 'select_al_img'");
    target.select_al_img = finder.castView(view, R.id.select_al_img, "field 'select_al_img'");
    view = finder.findRequiredView(source, R.id.no_address_tv, "field 'noAddressTv'");
    target.noAddressTv = finder.castView(view, R.id.no_address_tv, "field 'noAddressTv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.check_coupon, "field 'check_coupon'");
    target.check_coupon = finder.castView(view, R.id.check_coupon, "field 'check_coupon'");
    view = finder.findRequiredView(source, R.id.book_num_edit, "field 'bookNumEdit'");
    target.bookNumEdit = finder.castView(view, R.id.book_num_edit, "field 'bookNumEdit'");
    view = finder.findRequiredView(source, R.id.product_preferential_rl, "field 'productPreferentialRl'");
    target.productPreferentialRl = finder.castView(view, R.id.product_preferential_rl, "field 'productPreferentialRl'");
    // The description names a method instead of a field, since this view is only looked up to
    // attach a listener and is not stored on the target.
    view = finder.findRequiredView(source, R.id.book_buy_tv, "method 'myOnClickListener'");
    // DebouncingOnClickListener suppresses further clicks that arrive before the current one has
    // been handled, which keeps a quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myOnClickListener(p0);
      }
    });
  }

  /**
   * Nulls every field that bind filled, so the activity no longer points at the views afterwards.
   * The click listener set in bind stays attached to the buy button.
   */
  @Override public void unbind(T target) {
    target.bookCoverImg = null;
    target.bookNameTv = null;
    target.book_price_tv = null;
    target.productPriceTv = null;
    target.productPreferentialTv = null;
    target.couponNameTv = null;
    target.totalPriceTv = null;
    target.select_wx_img = null;
    target.select_al_img = null;
    target.noAddressTv = null;
    target.addressTv = null;
    target.phoneTv = null;
    target.check_coupon = null;
    target.bookNumEdit = null;
    target.productPreferentialRl = null;
  }
}
