/*
 * Connects IntegralGetFragment to its layout: bind finds the required view with id
 * intrgral_get__recycl, casts it to XRecyclerView and stores it in commentRecyclerView, and unbind
 * sets that field back to null.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class IntegralGetFragment$$ViewBinder<T extends IntegralGetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.intrgral_get__recycl, "field 'commentRecyclerView'");
    target.commentRecyclerView = (XRecyclerView) finder.castView(view, R.id.intrgral_get__recycl, "field 'commentRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.commentRecyclerView = null;
  }
}
