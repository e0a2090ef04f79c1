/*
 * Connects ShopListActivity's view fields to its layout. bind looks up each view by id through the
 * Finder, casts it to the field's type and stores it on the target, then gives the
 * showMore_cash_coupon view a debounced click listener that forwards to target.onClick. unbind
 * later nulls the same nine fields so the activity stops holding those views; the click listener
 * is left in place.
 */
package com.pelritec.academy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.NoScrollGridView;
import com.pelritec.academy.widget.SmartScrollView;

import it.sephiroth.android.library.widget.HListView;

public class ShopListActivity$$ViewBinder<T extends ShopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // quoted description names the field in that error; castView reports a wrong view type the
    // same way.
    view = finder.findRequiredView(source, R.id.gift_index_tv, "field 'giftIndexTv'");
    target.giftIndexTv = (TextView) finder.castView(view, R.id.gift_index_tv, "field 'giftIndexTv'");
    view = finder.findRequiredView(source, R.id.hlistview, "field 'hlistview'");
    target.hlistview = (HListView) finder.castView(view, R.id.hlistview, "field 'hlistview'");
    view = finder.findRequiredView(source, R.id.show_more_books_tv, "field 'showMoreBooksTv'");
    target.showMoreBooksTv = (TextView) finder.castView(view, R.id.show_more_books_tv, "field 'showMoreBooksTv'");
    view = finder.findRequiredView(source, R.id.book_gridview, "field 'bookGridview'");
    target.bookGridview = (NoScrollGridView) finder.castView(view, R.id.book_gridview, "field 'bookGridview'");
    view = finder.findRequiredView(source, R.id.home_scrollview, "field 'homeScrollview'");
    target.homeScrollview = (SmartScrollView) finder.castView(view, R.id.home_scrollview, "field 'homeScrollview'");
    view = finder.findRequiredView(source, R.id.bookList_showMore, "field 'bookListShowMore'");
    target.bookListShowMore = (TextView) finder.castView(view, R.id.bookList_showMore, "field 'bookListShowMore'");
    view = finder.findRequiredView(source, R.id.recycler_around_mall, "field 'recyclerAroundMall'");
    target.recyclerAroundMall = (RecyclerView) finder.castView(view, R.id.recycler_around_mall, "field 'recyclerAroundMall'");
    view = finder.findRequiredView(source, R.id.rv_cash_coupon, "field 'rvCashCoupon'");
    target.rvCashCoupon = (RecyclerView) finder.castView(view, R.id.rv_cash_coupon, "field 'rvCashCoupon'");
    view = finder.findRequiredView(source, R.id.showMore_aroundMall_tv, "field 'showMoreAroundMallTv'");
    target.showMoreAroundMallTv = (TextView) finder.castView(view, R.id.showMore_aroundMall_tv, "field 'showMoreAroundMallTv'");
    // This view is used only for its listener and is stored in no field, so unbind has nothing to
    // clear for it. The debouncing listener drops clicks that come too close together.
    view = finder.findRequiredView(source, R.id.showMore_cash_coupon, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.giftIndexTv = null;
    target.hlistview = null;
    target.showMoreBooksTv = null;
    target.bookGridview = null;
    target.homeScrollview = null;
    target.bookListShowMore = null;
    target.recyclerAroundMall = null;
    target.rvCashCoupon = null;
    target.showMoreAroundMallTv = null;
  }
}
