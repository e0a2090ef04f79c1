/*
 * Binds three views of a ClassifySecondAdapter row, the name text, the grid and the surrounding
 * linear layout, to the matching ViewHolder fields, and requires each id to be in the layout.
 * unbind sets all three fields back to null, so the holder no longer refers to the row's views.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.NoScrollGridView;

public class ClassifySecondAdapter$ViewHolder$$ViewBinder<T extends ClassifySecondAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classify_second_name_tv, "field 'classify_second_name_tv'");
    target.classify_second_name_tv = finder.castView(view, R.id.classify_second_name_tv, "field 'classify_second_name_tv'");
    view = finder.findRequiredView(source, R.id.classify_second_gridview, "field 'classify_second_gridview'");
    target.classify_second_gridview = finder.castView(view, R.id.classify_second_gridview, "field 'classify_second_gridview'");
    // The field name llSecond differs from the id ll_second_classify; the quoted string only names
    // the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.ll_second_classify, "field 'llSecond'");
    target.llSecond = finder.castView(view, R.id.ll_second_classify, "field 'llSecond'");
  }

  @Override public void unbind(T target) {
    target.classify_second_name_tv = null;
    target.classify_second_gridview = null;
    target.llSecond = null;
  }
}
