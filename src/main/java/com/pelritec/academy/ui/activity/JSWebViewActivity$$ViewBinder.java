/*
 * Binds the BridgeWebView with id webview_js to mWebView of a JSWebViewActivity, failing if the
 * layout lacks it, and sets the field back to null on unbind.
 */
package com.pelritec.academy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelritec.academy.R;

public class JSWebViewActivity$$ViewBinder<T extends JSWebViewActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_js, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview_js, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
