/*
 * Looks up the list view and the empty-state layout of an EndSignUpFragment by id in the given
 * source and stores them in its fields, letting the finder fail if either view is missing.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class EndSignUpFragment$$ViewBinder<T extends EndSignUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_signUp_end, "field 'recyclerEnd'");
    target.recyclerEnd = finder.castView(view, R.id.recycler_signUp_end, "field 'recyclerEnd'");
    view = finder.findRequiredView(source, R.id.emptyView_salon, "field 'emptyViewSalon'");
    target.emptyViewSalon = finder.castView(view, R.id.emptyView_salon, "field 'emptyViewSalon'");
  }

  /**
   * Clears both fields set by bind, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.recyclerEnd = null;
    target.emptyViewSalon = null;
  }
}
