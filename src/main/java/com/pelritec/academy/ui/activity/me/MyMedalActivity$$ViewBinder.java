/*
 * Binds the medal grid: bind finds the required gridview_medal view in source, casts it to
 * NoScrollGridView and stores it on the target, and unbind sets that field back to null.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.NoScrollGridView;

public class MyMedalActivity$$ViewBinder<T extends MyMedalActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.gridviewMedal = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview_medal, "field 'gridviewMedal'"), R.id.gridview_medal, "field 'gridviewMedal'");
  }

  @Override public void unbind(T target) {
    target.gridviewMedal = null;
  }
}
