/*
 * Connects the five view fields of BillDetailAdapter.ViewHolder to their ids in the row view for
 * ButterKnife. bind looks up each id with findRequiredView, casts it to the field's declared type
 * and stores it in the holder. unbind sets the same five fields back to null so the holder no
 * longer refers to the views. Each quoted "field '...'" string names the field in the error raised
 * when a required id is missing or has the wrong type.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class BillDetailAdapter$ViewHolder$$ViewBinder<T extends BillDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rl_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_layout, "field 'rl_layout'"), R.id.rl_layout, "field 'rl_layout'");
    target.tv_title_bill = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bill, "field 'tv_title_bill'"), R.id.tv_title_bill, "field 'tv_title_bill'");
    target.tv_time_bill = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_bill, "field 'tv_time_bill'"), R.id.tv_time_bill, "field 'tv_time_bill'");
    target.tv_money1_bill = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money1_bill, "field 'tv_money1_bill'"), R.id.tv_money1_bill, "field 'tv_money1_bill'");
    target.tv_money2_bill = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money2_bill, "field 'tv_money2_bill'"), R.id.tv_money2_bill, "field 'tv_money2_bill'");
  }

  @Override
  public void unbind(T target) {
    target.rl_layout = null;
    target.tv_title_bill = null;
    target.tv_time_bill = null;
    target.tv_money1_bill = null;
    target.tv_money2_bill = null;
  }
}
