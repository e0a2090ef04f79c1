/*
 * Fills the four view fields of a MedalAdapter.ViewHolder from a row view and clears them again.
 * ButterKnife.bind in the holder's constructor uses bind here. Each id is looked up as a required
 * view, so a row layout that lacks any of these ids fails at bind time, with the quoted field name
 * in the error.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class MedalAdapter$ViewHolder$$ViewBinder<T extends MedalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_img, "field 'typeImg'");
    target.typeImg = finder.castView(view, R.id.type_img, "field 'typeImg'");
    view = finder.findRequiredView(source, R.id.type_name_tv, "field 'typeNameTv'");
    target.typeNameTv = finder.castView(view, R.id.type_name_tv, "field 'typeNameTv'");
    view = finder.findRequiredView(source, R.id.isChose_medal, "field 'ivChoose'");
    target.ivChoose = finder.castView(view, R.id.isChose_medal, "field 'ivChoose'");
    view = finder.findRequiredView(source, R.id.iv_yipeidaii, "field 'isPut'");
    target.isPut = finder.castView(view, R.id.iv_yipeidaii, "field 'isPut'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference lets the row views be released while the holder object itself lives
    // on.
    target.typeImg = null;
    target.typeNameTv = null;
    target.ivChoose = null;
    target.isPut = null;
  }
}
