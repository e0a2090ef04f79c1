/*
 * bind looks up the slider and the start text view by id in the source, fails if either is
 * missing, and casts them into the target's two fields; unbind sets both fields back to null.
 */
package com.pelritec.academy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider_welcome, "field 'mSliderLayout'");
    target.mSliderLayout = finder.castView(view, R.id.slider_welcome, "field 'mSliderLayout'");
    view = finder.findRequiredView(source, R.id.begin_start_tv, "field 'begin_start_tv'");
    target.begin_start_tv = finder.castView(view, R.id.begin_start_tv, "field 'begin_start_tv'");
  }

  @Override public void unbind(T target) {
    target.mSliderLayout = null;
    target.begin_start_tv = null;
  }
}
