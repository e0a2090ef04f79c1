/*
 * Fills a BookListAdapter.ViewHolder's eight view fields from an inflated list item, and clears
 * them on unbind. bind finds each view by resource id within source and casts it to the field's
 * declared type. unbind nulls the same eight fields in the same order, so both methods need
 * updating together when the holder gains or loses a field.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class BookListAdapter$ViewHolder$$ViewBinder<T extends BookListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with an error quoting the field text. A view whose
   * class does not fit its field makes castView fail. Either one stops binding at that view,
   * leaving the later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_cover_img, "field 'bookCoverImg'");
    target.bookCoverImg = finder.castView(view, R.id.book_cover_img, "field 'bookCoverImg'");
    view = finder.findRequiredView(source, R.id.book_name_tv, "field 'bookNameTv'");
    target.bookNameTv = finder.castView(view, R.id.book_name_tv, "field 'bookNameTv'");
    view = finder.findRequiredView(source, R.id.book_editor_tv, "field 'bookEditorTv'");
    target.bookEditorTv = finder.castView(view, R.id.book_editor_tv, "field 'bookEditorTv'");
    view = finder.findRequiredView(source, R.id.book_series_tv, "field 'bookSeriesTv'");
    target.bookSeriesTv = finder.castView(view, R.id.book_series_tv, "field 'bookSeriesTv'");
    view = finder.findRequiredView(source, R.id.book_sellNum_tv, "field 'bookSellNumTv'");
    target.bookSellNumTv = finder.castView(view, R.id.book_sellNum_tv, "field 'bookSellNumTv'");
    view = finder.findRequiredView(source, R.id.book_integral_tv, "field 'bookIntegralTv'");
    target.bookIntegralTv = finder.castView(view, R.id.book_integral_tv, "field 'bookIntegralTv'");
    view = finder.findRequiredView(source, R.id.item_book_rel, "field 'itemBookRel'");
    target.itemBookRel = finder.castView(view, R.id.item_book_rel, "field 'itemBookRel'");
    // freeView binds to the freeView_bookList id rather than the grid's free_bookGrid id, so each
    // item layout keeps its own id for the free marker.
    view = finder.findRequiredView(source, R.id.freeView_bookList, "field 'freeView'");
    target.freeView = finder.castView(view, R.id.freeView_bookList, "field 'freeView'");
  }

  @Override public void unbind(T target) {
    target.bookCoverImg = null;
    target.bookNameTv = null;
    target.bookEditorTv = null;
    target.bookSeriesTv = null;
    target.bookSellNumTv = null;
    target.bookIntegralTv = null;
    target.itemBookRel = null;
    target.freeView = null;
  }
}
