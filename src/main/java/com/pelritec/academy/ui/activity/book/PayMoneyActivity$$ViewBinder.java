/*
 * Binds the countdown widget to the countdownView field, throwing if the layout lacks that id or
 * the view is not a CountdownView, and clears the field on unbind.
 */
package com.pelritec.academy.ui.activity.book;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.CountdownView;

public class PayMoneyActivity$$ViewBinder<T extends PayMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.countdownView = (CountdownView) finder.castView((View) finder.findRequiredView(source, R.id.cv_countdown,
        "field 'countdownView'"), R.id.cv_countdown, "field 'countdownView'");
  }

  @Override
  public void unbind(T target) {
    target.countdownView = null;
  }
}
