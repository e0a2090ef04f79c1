/*
 * Binds the classify_name_tv view of a row to the field of the same name in
 * ClassifyAdapter.ViewHolder, failing if the layout lacks that id, and sets the field back to null
 * on unbind.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class ClassifyAdapter$ViewHolder$$ViewBinder<T extends ClassifyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classify_name_tv, "field 'classify_name_tv'");
    target.classify_name_tv = finder.castView(view, R.id.classify_name_tv, "field 'classify_name_tv'");
  }

  @Override public void unbind(T target) {
    target.classify_name_tv = null;
  }
}
