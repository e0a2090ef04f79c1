/*
 * Copies the order-confirmation screen's views into the activity's fields and wires its buy
 * button. Each field is looked up by id in the source, cast to its widget type and assigned. The
 * buy button gets a debounced listener that passes the clicked view on to myOnClickListener.
 * unbind clears the same ten fields. bind has to run before the activity reads any of them, which
 * is why onCreate calls ButterKnife.bind right after setContentView.
 */
package com.pelritec.academy.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class ConfirmOrderByIntegralActivity$$ViewBinder<T extends ConfirmOrderByIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view has another type; the quoted field name goes into either error message.
    target.bookCoverImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.book_cover_img,
        "field 'bookCoverImg'"), R.id.book_cover_img, "field 'bookCoverImg'");
    target.bookNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.book_name_tv,
        "field 'bookNameTv'"), R.id.book_name_tv, "field 'bookNameTv'");
    target.book_price_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.book_price_tv,
        "field 'book_price_tv'"), R.id.book_price_tv, "field 'book_price_tv'");
    target.productPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.product_price_tv,
        "field 'productPriceTv'"), R.id.product_price_tv, "field 'productPriceTv'");
    target.totalPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_price_tv,
        "field 'totalPriceTv'"), R.id.total_price_tv, "field 'totalPriceTv'");
    target.noAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.no_address_tv,
        "field 'noAddressTv'"), R.id.no_address_tv, "field 'noAddressTv'");
    target.addressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_tv,
        "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
    target.phoneTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_tv,
        "field 'phoneTv'"), R.id.phone_tv, "field 'phoneTv'");
    target.bookNumEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.book_num_edit,
        "field 'bookNumEdit'"), R.id.book_num_edit, "field 'bookNumEdit'");
    target.integralMyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.integral_my_tv,
        "field 'integralMyTv'"), R.id.integral_my_tv, "field 'integralMyTv'");
    ((View) finder.findRequiredView(source, R.id.book_buy_tv, "method 'myOnClickListener'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only book_buy_tv is wired here, so of the ids the handler's switch tests, this binder
        // delivers just that one.
        target.myOnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the buy button's listener stays set on the view.
    target.bookCoverImg = null;
    target.bookNameTv = null;
    target.book_price_tv = null;
    target.productPriceTv = null;
    target.totalPriceTv = null;
    target.noAddressTv = null;
    target.addressTv = null;
    target.phoneTv = null;
    target.bookNumEdit = null;
    target.integralMyTv = null;
  }
}
