/*
 * Fills the three views of a LablesAdapter.ViewHolder from the row layout through ButterKnife.
 * bind finds each required id and casts it into the name TextView, the RelativeLayout container or
 * the shrink TextView. unbind nulls all three fields.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class LablesAdapter$ViewHolder$$ViewBinder<T extends LablesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lable_name_tv, "field 'lable_name_tv'");
    target.lable_name_tv = finder.castView(view, R.id.lable_name_tv, "field 'lable_name_tv'");
    view = finder.findRequiredView(source, R.id.ll_lable_moments, "field 'llLableMoments'");
    target.llLableMoments = finder.castView(view, R.id.ll_lable_moments, "field 'llLableMoments'");
    // The shrink field takes the shrink_label_moment view; the id and the field name differ.
    view = finder.findRequiredView(source, R.id.shrink_label_moment, "field 'shrink'");
    target.shrink = finder.castView(view, R.id.shrink_label_moment, "field 'shrink'");
  }

  @Override
  public void unbind(T target) {
    target.lable_name_tv = null;
    target.llLableMoments = null;
    target.shrink = null;
  }
}
