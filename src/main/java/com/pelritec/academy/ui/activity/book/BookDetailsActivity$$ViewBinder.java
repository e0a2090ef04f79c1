/*
 * Binds the views of the book-details screen into the fields of BookDetailsActivity and sends two
 * button taps to its handlers, then clears those fields again. bind looks up each view by resource
 * id in the source, casts it to the field's declared type and stores it on the target. unbind sets
 * the same twenty fields to null, so it is meant to run after bind and leaves the activity with no
 * view references.
 */
package com.pelritec.academy.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

/**
 * Typed on T so that any subclass of BookDetailsActivity gets the same bindings.
 */
public class BookDetailsActivity$$ViewBinder<T extends BookDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each findRequiredView fails if the id is
    // absent from the source's layout, and the quoted text names the field, and the method where
    // there is one, in that error.
    View view;
    view = finder.findRequiredView(source, R.id.book_cover_img, "field 'bookCoverImg'");
    // castView converts the found view to the field's type. If the layout's view class doesn't
    // match the field's type, binding fails here, reported with the same field description.
    target.bookCoverImg = finder.castView(view, R.id.book_cover_img, "field 'bookCoverImg'");
    view = finder.findRequiredView(source, R.id.book_name_tv, "field 'bookNameTv'");
    target.bookNameTv = finder.castView(view, R.id.book_name_tv, "field 'bookNameTv'");
    view = finder.findRequiredView(source, R.id.book_editor_tv, "field 'bookEditorTv'");
    target.bookEditorTv = finder.castView(view, R.id.book_editor_tv, "field 'bookEditorTv'");
    view = finder.findRequiredView(source, R.id.book_sellNum_tv, "field 'bookSellNumTv'");
    target.bookSellNumTv = finder.castView(view, R.id.book_sellNum_tv, "field 'bookSellNumTv'");
    view = finder.findRequiredView(source, R.id.book_integral_tv, "field 'bookIntegralTv'");
    target.bookIntegralTv = finder.castView(view, R.id.book_integral_tv, "field 'bookIntegralTv'");
    view = finder.findRequiredView(source, R.id.book_address_tv, "field 'bookAddressTv'");
    target.bookAddressTv = finder.castView(view, R.id.book_address_tv, "field 'bookAddressTv'");
    view = finder.findRequiredView(source, R.id.book_des_tv, "field 'bookDesTv'");
    target.bookDesTv = finder.castView(view, R.id.book_des_tv, "field 'bookDesTv'");
    // This view backs both a field and a click handler, so its lookup description names both,
    // unlike the plain field lookups around it.
    view = finder.findRequiredView(source, R.id.book_exchange_tv, "field 'book_exchange_tv' and method 'bookExchange'");
    target.book_exchange_tv = finder.castView(view, R.id.book_exchange_tv, "field 'book_exchange_tv'");
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // clicks, so a fast double tap calls bookExchange only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookExchange();
      }
    });
    view = finder.findRequiredView(source, R.id.book_price_tv, "field 'book_price_tv'");
    target.book_price_tv = finder.castView(view, R.id.book_price_tv, "field 'book_price_tv'");
    view = finder.findRequiredView(source, R.id.book_price_old_tv, "field 'book_price_old_tv'");
    target.book_price_old_tv = finder.castView(view, R.id.book_price_old_tv, "field 'book_price_old_tv'");
    view = finder.findRequiredView(source, R.id.ll_bookInfo_detail, "field 'llBookInfoDetail'");
    target.llBookInfoDetail = finder.castView(view, R.id.ll_bookInfo_detail, "field 'llBookInfoDetail'");
    view = finder.findRequiredView(source, R.id.commodityName_mallDetail, "field 'commodityNameMallDetail'");
    target.commodityNameMallDetail = finder.castView(view, R.id.commodityName_mallDetail, "field 'commodityNameMallDetail'");
    view = finder.findRequiredView(source, R.id.sellNum_mallDetail, "field 'sellNumMallDetail'");
    target.sellNumMallDetail = finder.castView(view, R.id.sellNum_mallDetail, "field 'sellNumMallDetail'");
    view = finder.findRequiredView(source, R.id.stockNum_mallDetail, "field 'stockNumMallDetail'");
    target.stockNumMallDetail = finder.castView(view, R.id.stockNum_mallDetail, "field 'stockNumMallDetail'");
    view = finder.findRequiredView(source, R.id.exchangeNum_mallDetail, "field 'exchangeNumMallDetail'");
    target.exchangeNumMallDetail = finder.castView(view, R.id.exchangeNum_mallDetail, "field 'exchangeNumMallDetail'");
    view = finder.findRequiredView(source, R.id.rl_goodsInfo_mallDetail, "field 'rlGoodsInfoMallDetail'");
    target.rlGoodsInfoMallDetail = finder.castView(view, R.id.rl_goodsInfo_mallDetail, "field 'rlGoodsInfoMallDetail'");
    view = finder.findRequiredView(source, R.id.book_buy_tv, "field 'bookBuyTv' and method 'bookBuy'");
    target.bookBuyTv = finder.castView(view, R.id.book_buy_tv, "field 'bookBuyTv'");
    // Same debouncing as the exchange button, routed to bookBuy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.priceIntegral_mallDetail, "field 'priceIntegralMallDetail'");
    target.priceIntegralMallDetail = finder.castView(view, R.id.priceIntegral_mallDetail, "field 'priceIntegralMallDetail'");
    view = finder.findRequiredView(source, R.id.originalPrice_mallDetail, "field 'originalPriceMallDetail'");
    target.originalPriceMallDetail = finder.castView(view, R.id.originalPrice_mallDetail, "field 'originalPriceMallDetail'");
    // The id freeView_detail is stored in a field named freeView_book, so the id and the field
    // name differ.
    view = finder.findRequiredView(source, R.id.freeView_detail, "field 'freeView_book'");
    target.freeView_book = finder.castView(view, R.id.freeView_detail, "field 'freeView_book'");
  }

  @Override
  public void unbind(T target) {
    target.bookCoverImg = null;
    target.bookNameTv = null;
    target.bookEditorTv = null;
    target.bookSellNumTv = null;
    target.bookIntegralTv = null;
    target.bookAddressTv = null;
    target.bookDesTv = null;
    target.book_exchange_tv = null;
    target.book_price_tv = null;
    target.book_price_old_tv = null;
    target.llBookInfoDetail = null;
    target.commodityNameMallDetail = null;
    target.sellNumMallDetail = null;
    target.stockNumMallDetail = null;
    target.exchangeNumMallDetail = null;
    target.rlGoodsInfoMallDetail = null;
    target.bookBuyTv = null;
    target.priceIntegralMallDetail = null;
    target.originalPriceMallDetail = null;
    target.freeView_book = null;
  }
}
