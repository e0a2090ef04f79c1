/*
 * Binds the three text views of a points record row into IntegralGetAdapter.ViewHolder, and nulls
 * them on unbind. Each view is found by id in the source and cast to TextView. A missing id makes
 * findRequiredView fail, and the quoted text names the field in that error.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class IntegralGetAdapter$ViewHolder$$ViewBinder<T extends IntegralGetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cfrom_name_tv, "field 'cfromNameTv'");
    target.cfromNameTv = (TextView) finder.castView(view, R.id.cfrom_name_tv, "field 'cfromNameTv'");
    view = finder.findRequiredView(source, R.id.integral_time_tv, "field 'integralTimeTv'");
    target.integralTimeTv = (TextView) finder.castView(view, R.id.integral_time_tv, "field 'integralTimeTv'");
    view = finder.findRequiredView(source, R.id.integral_num_tv, "field 'integralNumTv'");
    target.integralNumTv = (TextView) finder.castView(view, R.id.integral_num_tv, "field 'integralNumTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the row's views, so the holder must be bound again before use.
    target.cfromNameTv = null;
    target.integralTimeTv = null;
    target.integralNumTv = null;
  }
}
