/*
 * Binds the nine views of GenerateConditionActivity's layout into the activity's fields and routes
 * clicks on the confirm-payment view to onViewClicked. bind looks up each id with
 * findRequiredView, casts the view to the field's type and assigns it. unbind clears the same
 * fields in the same order.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class GenerateConditionActivity$$ViewBinder<T extends com.pelritec.academy.ui.activity.cooperation.GenerateConditionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field so that a failed lookup or cast can say which view
    // was missing. The lookups run top to bottom, so the first absent id is the one reported.
    view = finder.findRequiredView(source, R.id.inputName_generateCondition, "field 'inputNameEdt'");
    target.inputNameEdt = finder.castView(view, R.id.inputName_generateCondition, "field 'inputNameEdt'");
    view = finder.findRequiredView(source, R.id.price_generateCondition, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_generateCondition, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.ensurePay_generateCondition, "field 'ensurePayTv' and method 'onViewClicked'");
    target.ensurePayTv = finder.castView(view, R.id.ensurePay_generateCondition, "field 'ensurePayTv'");
    // The listener passes the clicked view to onViewClicked, which switches on its id. The
    // debouncing base class ignores further clicks until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.inputPhoneNum_generateCondition, "field 'inputPhoneNumEdt'");
    target.inputPhoneNumEdt = finder.castView(view, R.id.inputPhoneNum_generateCondition, "field 'inputPhoneNumEdt'");
    view = finder.findRequiredView(source, R.id.rl_inputPhoneCondition, "field 'rlInputPhone'");
    target.rlInputPhone = finder.castView(view, R.id.rl_inputPhoneCondition, "field 'rlInputPhone'");
    view = finder.findRequiredView(source, R.id.rl_generateRule, "field 'rlGenerateRule'");
    target.rlGenerateRule = finder.castView(view, R.id.rl_generateRule, "field 'rlGenerateRule'");
    view = finder.findRequiredView(source, R.id.notice_generate, "field 'noticeGenerate'");
    target.noticeGenerate = finder.castView(view, R.id.notice_generate, "field 'noticeGenerate'");
    view = finder.findRequiredView(source, R.id.recycler_required_certificate, "field 'recyclerRequired'");
    target.recyclerRequired = finder.castView(view, R.id.recycler_required_certificate, "field 'recyclerRequired'");
    view = finder.findRequiredView(source, R.id.recycler_optional_certificate, "field 'recyclerOptional'");
    target.recyclerOptional = finder.castView(view, R.id.recycler_optional_certificate, "field 'recyclerOptional'");
  }

  /**
   * Nulls every field that bind filled, but the click listener stays attached to the confirm view
   * itself.
   */
  @Override public void unbind(T target) {
    target.inputNameEdt = null;
    target.priceTv = null;
    target.ensurePayTv = null;
    target.inputPhoneNumEdt = null;
    target.rlInputPhone = null;
    target.rlGenerateRule = null;
    target.noticeGenerate = null;
    target.recyclerRequired = null;
    target.recyclerOptional = null;
  }
}
