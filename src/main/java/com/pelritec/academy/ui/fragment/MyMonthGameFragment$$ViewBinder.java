/*
 * Binds the contest list and the empty-state image from the inflated layout into
 * MyMonthGameFragment's fields, and unbind sets both fields back to null.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyMonthGameFragment$$ViewBinder<T extends com.pelritec.academy.ui.fragment.MyMonthGameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when this id is absent from source; the quoted field text only
    // labels that error.
    view = finder.findRequiredView(source, R.id.month_game_list_recycl, "field 'commentRecyclerView'");
    target.commentRecyclerView = (XRecyclerView) finder.castView(view, R.id.month_game_list_recycl, "field 'commentRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_month_game_img, "field 'myMonthGameImg'");
    // castView checks that the found view can be cast to ImageView before the field is assigned.
    target.myMonthGameImg = (ImageView) finder.castView(view, R.id.my_month_game_img, "field 'myMonthGameImg'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, fragment code using these fields would find null.
    target.commentRecyclerView = null;
    target.myMonthGameImg = null;
  }
}
