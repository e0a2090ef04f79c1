/*
 * Butter Knife view binder for PopFiltrAdapter.ViewHolder: bind looks up the required pop_name_tv
 * view, failing if it is absent, and casts it into popNameTv; unbind clears that field.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class PopFiltrAdapter$ViewHolder$$ViewBinder<T extends PopFiltrAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_name_tv, "field 'popNameTv'");
    target.popNameTv = finder.castView(view, R.id.pop_name_tv, "field 'popNameTv'");
  }

  @Override public void unbind(T target) {
    target.popNameTv = null;
  }
}
