/*
 * Connects MedalFragment's grid and wear-button fields to the views with those ids in the given
 * source. Clicks on the button go through a debouncing listener to the fragment's doClick. unbind
 * clears both fields, so the fragment keeps no view references after teardown.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

// Generated code from Butter Knife. Do not modify!
public class MedalFragment$$ViewBinder<T extends com.pelritec.academy.ui.fragment.MedalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview_medal, "field 'gridviewMedal'");
    target.gridviewMedal = finder.castView(view, R.id.gridview_medal, "field 'gridviewMedal'");
    // The description string names the field and method that need this view, so Butter Knife can
    // report them if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_one_key_wear, "field 'tvOneKeyWear' and method 'doClick'");
    target.tvOneKeyWear = finder.castView(view, R.id.tv_one_key_wear, "field 'tvOneKeyWear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gridviewMedal = null;
    target.tvOneKeyWear = null;
  }
}
