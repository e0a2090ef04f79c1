/*
 * Finds the required view recyclerOptionalList in the source and stores it, cast, in the
 * activity's recyclerList field, and binding fails if the layout lacks that id. Unbind sets the
 * field back to null.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OptionalClassActivity$$ViewBinder<T extends OptionalClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerOptionalList, "field 'recyclerList'");
    target.recyclerList = finder.castView(view, R.id.recyclerOptionalList, "field 'recyclerList'");
  }

  @Override public void unbind(T target) {
    target.recyclerList = null;
  }
}
