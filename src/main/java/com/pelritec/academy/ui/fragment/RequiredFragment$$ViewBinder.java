/*
 * Looks up the course list and the empty-state layout in a RequiredFragment's inflated view and
 * stores them in its fields, then clears those fields on unbind.
 */
package com.pelritec.academy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class RequiredFragment$$ViewBinder<T extends RequiredFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the field in the error raised when the id is absent from source.
    view = finder.findRequiredView(source, R.id.recycler_optional, "field 'recyclerOptional'");
    target.recyclerOptional = finder.<RecyclerView>castView(view, R.id.recycler_optional, "field 'recyclerOptional'");
    view = finder.findRequiredView(source, R.id.emptyView_course, "field 'emptyViewCourse'");
    target.emptyViewCourse = finder.<LinearLayout>castView(view, R.id.emptyView_course, "field 'emptyViewCourse'");
  }

  @Override
  public void unbind(T target) {
    // After this, both fields are null until bind runs again on a new view.
    target.recyclerOptional = null;
    target.emptyViewCourse = null;
  }
}
