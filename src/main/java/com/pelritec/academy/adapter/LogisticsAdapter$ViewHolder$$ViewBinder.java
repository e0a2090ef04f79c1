/*
 * Fills a logistics row holder's time_tv, location_tv and logistics_view fields from the row
 * layout and clears all three on unbind. The two text fields are cast to TextView, while
 * logistics_view is stored as a plain View with no cast. Any missing id makes findRequiredView
 * fail when the holder is built.
 */
package com.pelritec.academy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class LogisticsAdapter$ViewHolder$$ViewBinder<T extends LogisticsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'location_tv'");
    target.location_tv = finder.castView(view, R.id.location_tv, "field 'location_tv'");
    view = finder.findRequiredView(source, R.id.logistics_view, "field 'logistics_view'");
    target.logistics_view = view;
  }

  @Override public void unbind(T target) {
    target.time_tv = null;
    target.location_tv = null;
    target.logistics_view = null;
  }
}
