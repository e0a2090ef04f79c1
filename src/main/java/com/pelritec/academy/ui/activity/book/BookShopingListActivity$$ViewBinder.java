/*
 * Generated ButterKnife binder: bind finds each required view in source by id, casts it and stores
 * it in the matching field of the target, and unbind sets the same two fields back to null.
 */
package com.pelritec.academy.ui.activity.book;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class BookShopingListActivity$$ViewBinder<T extends com.pelritec.academy.ui.activity.book.BookShopingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view has this id; the quoted field name is used in that error
    // message.
    view = finder.findRequiredView(source, R.id.bookList_recycl, "field 'liveRecyclerView'");
    target.liveRecyclerView = finder.castView(view, R.id.bookList_recycl, "field 'liveRecyclerView'");
    view = finder.findRequiredView(source, R.id.emptyView_noAroundMall, "field 'emptyViewNoAroundMall'");
    target.emptyViewNoAroundMall = finder.castView(view, R.id.emptyView_noAroundMall, "field 'emptyViewNoAroundMall'");
  }

  @Override
  public void unbind(T target) {
    target.liveRecyclerView = null;
    target.emptyViewNoAroundMall = null;
  }
}
