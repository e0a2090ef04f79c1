/*
 * Connects the salon list screen's four view fields to views found by ID in the given source, and
 * clears them again. bind looks up each view as required and casts it to the field's declared
 * type, so a layout missing any of the four IDs fails at bind time rather than later. unbind nulls
 * the same four fields so the activity stops holding the views.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class SalonActivity$$ViewBinder<T extends com.pelritec.academy.ui.activity.cooperation.SalonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.salonList_recycler, "field 'salonListRecycler'");
    target.salonListRecycler = finder.castView(view, R.id.salonList_recycler, "field 'salonListRecycler'");
    view = finder.findRequiredView(source, R.id.footer_salonList, "field 'footerSalonList'");
    target.footerSalonList = finder.castView(view, R.id.footer_salonList, "field 'footerSalonList'");
    view = finder.findRequiredView(source, R.id.salonList_recycler1, "field 'salonListRecycler1'");
    target.salonListRecycler1 = finder.castView(view, R.id.salonList_recycler1, "field 'salonListRecycler1'");
    view = finder.findRequiredView(source, R.id.emptyView_salon, "field 'emptyViewSalon'");
    target.emptyViewSalon = finder.castView(view, R.id.emptyView_salon, "field 'emptyViewSalon'");
  }

  @Override
  public void unbind(T target) {
    // Must mirror bind: every field set there is cleared here.
    target.salonListRecycler = null;
    target.footerSalonList = null;
    target.salonListRecycler1 = null;
    target.emptyViewSalon = null;
  }
}
