/*
 * Binds the logistics list view to the activity's field, throwing if the layout lacks that id, and
 * clears the field again on unbind.
 */
package com.pelritec.academy.ui.activity.book;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.logisticsListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.logistics_list,
        "field 'logisticsListView'"), R.id.logistics_list, "field 'logisticsListView'");
  }

  @Override
  public void unbind(T target) {
    target.logisticsListView = null;
  }
}
