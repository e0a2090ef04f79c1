/*
 * Attaches ChangePhoneNumActivity's two text views by id and forwards debounced taps on the
 * change-phone view to onViewClicked. unbind clears both fields.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class ChangePhoneNumActivity$$ViewBinder<T extends ChangePhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_phone, "field 'tvCurrentPhone'");
    target.tvCurrentPhone = finder.castView(view, R.id.tv_current_phone, "field 'tvCurrentPhone'");
    // This view is stored in a field and also gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'onViewClicked'");
    target.tvChangePhone = finder.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvCurrentPhone = null;
    target.tvChangePhone = null;
  }
}
