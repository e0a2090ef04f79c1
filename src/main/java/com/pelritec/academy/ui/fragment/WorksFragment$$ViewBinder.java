/*
 * Fills WorksFragment's worksGridview and no_img fields from the inflated view by id, failing with
 * the quoted field name when an id is missing, and sets both back to null in unbind.
 */
package com.pelritec.academy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class WorksFragment$$ViewBinder<T extends WorksFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.works_list_recycl, "field 'worksGridview'");
    target.worksGridview = finder.castView(view, R.id.works_list_recycl, "field 'worksGridview'");
    view = finder.findRequiredView(source, R.id.no_img, "field 'no_img'");
    target.no_img = finder.castView(view, R.id.no_img, "field 'no_img'");
  }

  @Override public void unbind(T target) {
    target.worksGridview = null;
    target.no_img = null;
  }
}
