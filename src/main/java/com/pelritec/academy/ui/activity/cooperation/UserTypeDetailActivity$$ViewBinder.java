/*
 * Connects the detail screen's list and empty-view fields to recycler_characterDetail and
 * emptyView_userType in the source. It casts each view to its field type and fails at bind time if
 * either is missing. unbind nulls both fields so the activity stops holding the views.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class UserTypeDetailActivity$$ViewBinder<T extends com.pelritec.academy.ui.activity.cooperation.UserTypeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_characterDetail, "field 'recyclerCharacterDetail'");
    target.recyclerCharacterDetail = finder.castView(view, R.id.recycler_characterDetail, "field 'recyclerCharacterDetail'");
    view = finder.findRequiredView(source, R.id.emptyView_userType, "field 'emptyViewUserType'");
    target.emptyViewUserType = finder.castView(view, R.id.emptyView_userType, "field 'emptyViewUserType'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerCharacterDetail = null;
    target.emptyViewUserType = null;
  }
}
