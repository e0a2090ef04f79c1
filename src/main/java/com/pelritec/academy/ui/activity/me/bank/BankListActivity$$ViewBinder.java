/*
 * Finds the rv_bank view in the given source, casts it and assigns it to the rvBank field of
 * BankListActivity in bind. unbind sets that field back to null.
 */
package com.pelritec.academy.ui.activity.me.bank;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvBank = finder.castView((View) finder.findRequiredView(source, R.id.rv_bank, "field 'rvBank'"), R.id.rv_bank, "field 'rvBank'");
  }

  @Override
  public void unbind(T target) {
    target.rvBank = null;
  }
}
