/*
 * Finds the required version_tv view in the source and casts it into the activity's versionTv
 * field, then clears that field again on unbind.
 */
package com.pelritec.academy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.version_tv, "field 'versionTv'");
  }

  @Override public void unbind(T target) {
    target.versionTv = null;
  }
}
