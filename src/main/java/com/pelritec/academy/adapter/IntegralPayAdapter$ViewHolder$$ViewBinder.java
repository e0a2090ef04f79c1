/*
 * Binds the row container and two text views of a recharge option into
 * IntegralPayAdapter.ViewHolder, and nulls them on unbind. The container is cast to RelativeLayout
 * and the two texts to TextView. A missing id makes findRequiredView fail, and the quoted text
 * names the field in that error.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class IntegralPayAdapter$ViewHolder$$ViewBinder<T extends IntegralPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_integral_pay_rel, "field 'item_integral_pay_rel'");
    target.item_integral_pay_rel = (RelativeLayout) finder.castView(view, R.id.item_integral_pay_rel, "field 'item_integral_pay_rel'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = (TextView) finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
    target.integralTv = (TextView) finder.castView(view, R.id.integral_tv, "field 'integralTv'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder must be bound again before its fields are used.
    target.item_integral_pay_rel = null;
    target.moneyTv = null;
    target.integralTv = null;
  }
}
