/*
 * Binds the single expandable list of a ClassDirectoryFragment's layout to its field, failing if
 * the id is absent; unbind sets that field back to null.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class ClassDirectoryFragment$$ViewBinder<T extends ClassDirectoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandableListView, "field 'expandableListView'");
  }

  @Override public void unbind(T target) {
    target.expandableListView = null;
  }
}
