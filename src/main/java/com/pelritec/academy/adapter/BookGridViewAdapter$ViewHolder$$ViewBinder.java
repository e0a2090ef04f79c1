/*
 * Fills a BookGridViewAdapter.ViewHolder's view fields from an inflated grid item, and clears them
 * again. bind looks up each of six views by resource id inside source and casts it to the field's
 * type. unbind sets the same six fields to null, so both methods must change together whenever the
 * holder gains or loses a field.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class BookGridViewAdapter$ViewHolder$$ViewBinder<T extends BookGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the field text when the id is absent from the
   * item layout. castView fails the same way if the view's class does not fit the field, and
   * binding stops at the first such failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_cover_img, "field 'bookCoverImg'");
    target.bookCoverImg = finder.castView(view, R.id.book_cover_img, "field 'bookCoverImg'");
    view = finder.findRequiredView(source, R.id.book_name_tv, "field 'bookNameTv'");
    target.bookNameTv = finder.castView(view, R.id.book_name_tv, "field 'bookNameTv'");
    view = finder.findRequiredView(source, R.id.book_price_tv, "field 'bookPriceTv'");
    target.bookPriceTv = finder.castView(view, R.id.book_price_tv, "field 'bookPriceTv'");
    view = finder.findRequiredView(source, R.id.book_integral_tv, "field 'bookIntegralTv'");
    target.bookIntegralTv = finder.castView(view, R.id.book_integral_tv, "field 'bookIntegralTv'");
    view = finder.findRequiredView(source, R.id.item_book_rel, "field 'itemBookRel'");
    target.itemBookRel = finder.castView(view, R.id.item_book_rel, "field 'itemBookRel'");
    // The field freeView is bound to the free_bookGrid id, which differs from the id the list
    // adapter's binder uses for its own freeView.
    view = finder.findRequiredView(source, R.id.free_bookGrid, "field 'freeView'");
    target.freeView = finder.castView(view, R.id.free_bookGrid, "field 'freeView'");
  }

  @Override public void unbind(T target) {
    target.bookCoverImg = null;
    target.bookNameTv = null;
    target.bookPriceTv = null;
    target.bookIntegralTv = null;
    target.itemBookRel = null;
    target.freeView = null;
  }
}
