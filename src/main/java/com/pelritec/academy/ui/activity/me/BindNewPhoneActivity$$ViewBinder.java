/*
 * Connects BindNewPhoneActivity's annotated view fields and click handler to the inflated layout.
 * bind looks up each view by id, casts it into the matching field, and gives the two clickable
 * views a listener that forwards to onViewClicked. unbind clears the same five fields.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class BindNewPhoneActivity$$ViewBinder<T extends BindNewPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // used here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.tv_current_bind_newPhone, "field 'tvCurrentBindNewPhone'");
    target.tvCurrentBindNewPhone = finder.castView(view, R.id.tv_current_bind_newPhone, "field 'tvCurrentBindNewPhone'");
    view = finder.findRequiredView(source, R.id.edt_newPhone_bind, "field 'edtNewPhoneBind'");
    target.edtNewPhoneBind = finder.castView(view, R.id.edt_newPhone_bind, "field 'edtNewPhoneBind'");
    view = finder.findRequiredView(source, R.id.edt_verifyCode_bind, "field 'edtVerifyCodeBind'");
    target.edtVerifyCodeBind = finder.castView(view, R.id.edt_verifyCode_bind, "field 'edtVerifyCodeBind'");
    view = finder.findRequiredView(source, R.id.tv_getVerifyCode_bind, "field 'tvGetVerifyCodeBind' and method 'onViewClicked'");
    target.tvGetVerifyCodeBind = finder.castView(view, R.id.tv_getVerifyCode_bind, "field 'tvGetVerifyCodeBind'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_verify_bind, "field 'tvVerifyBind' and method 'onViewClicked'");
    target.tvVerifyBind = finder.castView(view, R.id.tv_verify_bind, "field 'tvVerifyBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, the activity's countdown null checks skip any further label
    // updates.
    target.tvCurrentBindNewPhone = null;
    target.edtNewPhoneBind = null;
    target.edtVerifyCodeBind = null;
    target.tvGetVerifyCodeBind = null;
    target.tvVerifyBind = null;
  }
}
