/*
 * Connects LoginActivity's views to its fields and click handlers. bind looks up each required id
 * in source and stores the protocol checkbox, protocol link, phone and password fields, and
 * checketTv on the target. Clickable views get a DebouncingOnClickListener that forwards to the
 * named method. The four third-party login icons all go to thirdChoice, which receives the clicked
 * view so it can tell them apart. unbind clears only the stored field references; the listeners
 * stay on the views.
 */
package com.pelritec.academy.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and then given its listener, as is done for to_protocol and checket_tv.
    view = finder.findRequiredView(source, R.id.check_protocol, "field 'protocolCheckBox' and method 'click_check_protocol'");
    target.protocolCheckBox = finder.castView(view, R.id.check_protocol, "field 'protocolCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_check_protocol();
      }
    });
    view = finder.findRequiredView(source, R.id.to_protocol, "field 'toProtocolText' and method 'to_protocol_page'");
    target.toProtocolText = finder.castView(view, R.id.to_protocol, "field 'toProtocolText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.to_protocol_page();
      }
    });
    // The phone and password inputs are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.et_login, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.et_login, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'pwdEdit'");
    target.pwdEdit = finder.castView(view, R.id.et_password, "field 'pwdEdit'");
    view = finder.findRequiredView(source, R.id.checket_tv, "field 'checketTv' and method 'checkMsgClick'");
    target.checketTv = finder.castView(view, R.id.checket_tv, "field 'checketTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkMsgClick();
      }
    });
    // The login button is bound to a method only, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'loginOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_qq_img, "method 'thirdChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets one handler serve the QQ, WeChat, Sina and HTY icons, which are bound the
        // same way below.
        target.thirdChoice(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_wechat_img, "method 'thirdChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.thirdChoice(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_sina_img, "method 'thirdChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.thirdChoice(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_hty_img, "method 'thirdChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.thirdChoice(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the five fields set in bind so the target no longer refers to the views after
    // unbinding.
    target.protocolCheckBox = null;
    target.toProtocolText = null;
    target.phoneEdit = null;
    target.pwdEdit = null;
    target.checketTv = null;
  }
}
