/*
 * Binds the wallet screen: bind assigns the three balance TextViews and attaches click listeners
 * to the recharge, withdraw and bill views, each forwarding to the target's single doClick, which
 * tells them apart by view id.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class MyMoneyPacketActivity$$ViewBinder<T extends MyMoneyPacketActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tv_money_all = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money_all, "field 'tv_money_all'"), R.id.tv_money_all, "field 'tv_money_all'");
    target.tv_money_cz = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money_cz, "field 'tv_money_cz'"), R.id.tv_money_cz, "field 'tv_money_cz'");
    target.tv_money_fx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money_fx, "field 'tv_money_fx'"), R.id.tv_money_fx, "field 'tv_money_fx'");
    view = (View) finder.findRequiredView(source, R.id.tv_chongzhi, "method 'doClick'");
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a rapid double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tixian, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_bill_packet, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  /**
   * Only the three TextView fields are cleared; the click listeners set in bind stay on the views
   * and still hold the target.
   */
  @Override public void unbind(T target) {
    target.tv_money_all = null;
    target.tv_money_cz = null;
    target.tv_money_fx = null;
  }
}
