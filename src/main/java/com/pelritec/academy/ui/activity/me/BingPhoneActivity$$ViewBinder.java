/*
 * Connects BingPhoneActivity's fields to the views in its layout and routes clicks on four of
 * those views to the activity's handler methods. bind looks up each view by id and casts it to the
 * field's type. It then attaches a DebouncingOnClickListener to each view that has a handler, so
 * rapid repeat taps do not all reach the handler. unbind clears the same six fields so the
 * activity stops holding views after it is unbound. The description strings passed to the finder
 * name the field and method, and they appear in the error raised when a required view is missing.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class BingPhoneActivity$$ViewBinder<T extends BingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.et_login, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'pwdEdit'");
    target.pwdEdit = finder.castView(view, R.id.et_password, "field 'pwdEdit'");
    // This view is both a field and a click target, so it is looked up once and then used for the
    // cast and for the listener.
    view = finder.findRequiredView(source, R.id.checket_tv, "field 'checketTv' and method 'checkMsgClick'");
    target.checketTv = finder.castView(view, R.id.checket_tv, "field 'checketTv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMsgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'loginOnclick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOnclick();
      }
    });
    // The protocol toggle is an ImageView, not a CheckBox, so its checked state lives in the
    // activity rather than in the view.
    view = finder.findRequiredView(source, R.id.check_protocol, "field 'protocolCheckBox' and method 'click_check_protocol'");
    target.protocolCheckBox = finder.castView(view, R.id.check_protocol, "field 'protocolCheckBox'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_check_protocol();
      }
    });
    view = finder.findRequiredView(source, R.id.to_protocol, "field 'toProtocolText' and method 'to_protocol_page'");
    target.toProtocolText = finder.castView(view, R.id.to_protocol, "field 'toProtocolText'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_protocol_page();
      }
    });
  }

  /**
   * Only the fields are nulled here. The listeners stay attached to their views, which go away
   * together with the layout.
   */
  @Override
  public void unbind(T target) {
    target.phoneEdit = null;
    target.pwdEdit = null;
    target.checketTv = null;
    target.btn_login = null;
    target.protocolCheckBox = null;
    target.toProtocolText = null;
  }
}
