/*
 * Connects OptionalFragment's course recycler and its empty-state layout to the inflated view.
 * bind finds each required id in source, casts the view and stores it in the matching field.
 * unbind sets both fields to null after the view is destroyed.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class OptionalFragment$$ViewBinder<T extends OptionalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_optional, "field 'recyclerOptional'");
    target.recyclerOptional = finder.castView(view, R.id.recycler_optional, "field 'recyclerOptional'");
    view = finder.findRequiredView(source, R.id.emptyView_course, "field 'emptyViewCourse'");
    target.emptyViewCourse = finder.castView(view, R.id.emptyView_course, "field 'emptyViewCourse'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerOptional = null;
    target.emptyViewCourse = null;
  }
}
