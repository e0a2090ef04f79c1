/*
 * Binds VerifyPhoneActivity's four views by id. Clicks on the get-code and verify views go to
 * onViewClicked through a listener that drops rapid repeat clicks. bind must run before the
 * activity touches those fields. unbind nulls all four, which is why the activity's countdown
 * timer checks its view for null.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class VerifyPhoneActivity$$ViewBinder<T extends VerifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so the layout
    // ids and the field names must stay in step.
    view = finder.findRequiredView(source, R.id.tv_current_verify, "field 'tvCurrentVerify'");
    target.tvCurrentVerify = finder.castView(view, R.id.tv_current_verify, "field 'tvCurrentVerify'");
    view = finder.findRequiredView(source, R.id.edt_verifyCode, "field 'edtVerifyCode'");
    target.edtVerifyCode = finder.castView(view, R.id.edt_verifyCode, "field 'edtVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = finder.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'");
    // Both clickable views share one handler, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_verify_phone, "field 'tvVerifyPhone' and method 'onViewClicked'");
    target.tvVerifyPhone = finder.castView(view, R.id.tv_verify_phone, "field 'tvVerifyPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvCurrentVerify = null;
    target.edtVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.tvVerifyPhone = null;
  }
}
