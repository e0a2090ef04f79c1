/*
 * Connects AddBankActivity's view fields to views found by id in the layout, and sends clicks on
 * the send-code, protocol and add-card views to its doClick method. bind looks up each required
 * view in the given source, casts it to the field's type and assigns it. unbind sets the same
 * fields back to null. bind has to run before the activity reads any of these fields.
 */
package com.pelritec.academy.ui.activity.me.bank;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class AddBankActivity$$ViewBinder<T extends AddBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each view that also needs a click listener, and is reused for the next one.
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the source.
    // castView then converts the view to the declared type of the field.
    target.etName = finder.castView((View) finder.findRequiredView(source, R.id.et_name_card, "field 'etName'"), R.id.et_name_card, "field 'etName'");
    target.etIDNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_id_card, "field 'etIDNumber'"), R.id.et_id_card, "field 'etIDNumber'");
    target.etNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_number_card, "field 'etNumber'"), R.id.et_number_card, "field 'etNumber'");
    target.etBankName = finder.castView((View) finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'"), R.id.et_bank_name, "field 'etBankName'");
    target.etCardType = finder.castView((View) finder.findRequiredView(source, R.id.et_card_type, "field 'etCardType'"), R.id.et_card_type, "field 'etCardType'");
    target.etPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone_card, "field 'etPhone'"), R.id.et_phone_card, "field 'etPhone'");
    // The send-code view both fills a field and gets a listener, so it is looked up once and kept
    // in view for both steps.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'doClick'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
    // The debouncing listener drops clicks that come in quick succession and passes the clicked
    // view on, so doClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.et_code = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
    // The protocol and add-card views have no field on the activity, so they are looked up only to
    // attach a listener.
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_card, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etIDNumber = null;
    target.etNumber = null;
    target.etBankName = null;
    target.etCardType = null;
    target.etPhone = null;
    target.tvSendCode = null;
    target.et_code = null;
  }
}
