/*
 * Wires a ShoppingFragment's gift counter, horizontal gift list, scroll container and book grid to
 * its fields. It also routes clicks on the more-books label to addShoppingListener.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.NoScrollGridView;
import com.pelritec.academy.widget.SmartScrollView;

import it.sephiroth.android.library.widget.HListView;

public class ShoppingFragment$$ViewBinder<T extends ShoppingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_index_tv, "field 'giftIndexTv'");
    target.giftIndexTv = finder.<TextView>castView(view, R.id.gift_index_tv, "field 'giftIndexTv'");
    view = finder.findRequiredView(source, R.id.hlistview, "field 'hlistview'");
    target.hlistview = finder.<HListView>castView(view, R.id.hlistview, "field 'hlistview'");
    view = finder.findRequiredView(source, R.id.home_scrollview, "field 'observableScrollView'");
    target.observableScrollView = finder.<SmartScrollView>castView(view, R.id.home_scrollview, "field 'observableScrollView'");
    view = finder.findRequiredView(source, R.id.book_gridview, "field 'bookGridView'");
    target.bookGridView = finder.<NoScrollGridView>castView(view, R.id.book_gridview, "field 'bookGridView'");
    // This view is not kept in a field, so unbind leaves its listener in place.
    view = finder.findRequiredView(source, R.id.show_more_books_tv, "method 'addShoppingListener'");
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself
    // on the next main-loop pass.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.addShoppingListener(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the four stored views are cleared here.
    target.giftIndexTv = null;
    target.hlistview = null;
    target.observableScrollView = null;
    target.bookGridView = null;
  }
}
