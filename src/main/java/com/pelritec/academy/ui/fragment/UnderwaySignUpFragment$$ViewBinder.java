/*
 * Links UnderwaySignUpFragment to its layout: bind finds the recycler and the empty-view layout by
 * id, checks that each is present and casts it to its field's type, and unbind sets both fields
 * back to null, which the fragment's null checks rely on after onDestroyView.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UnderwaySignUpFragment$$ViewBinder<T extends UnderwaySignUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_signUp_underway, "field 'recyclerUnderway'");
    target.recyclerUnderway = finder.castView(view, R.id.recycler_signUp_underway, "field 'recyclerUnderway'");
    view = finder.findRequiredView(source, R.id.emptyView_salon, "field 'emptyViewSalon'");
    target.emptyViewSalon = finder.castView(view, R.id.emptyView_salon, "field 'emptyViewSalon'");
  }

  @Override public void unbind(T target) {
    target.recyclerUnderway = null;
    target.emptyViewSalon = null;
  }
}
