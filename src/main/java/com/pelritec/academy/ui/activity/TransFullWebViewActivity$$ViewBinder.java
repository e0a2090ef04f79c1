/*
 * Binds the two views TransFullWebViewActivity declares with @Bind. bind looks up webview_js and
 * progressBar1 in the given source and assigns them to mWebView and mPageLoadingProgressBar;
 * unbind clears both fields again.
 */
package com.pelritec.academy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class TransFullWebViewActivity$$ViewBinder<T extends TransFullWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.webview_js, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview_js, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'mPageLoadingProgressBar'");
    target.mPageLoadingProgressBar = finder.castView(view, R.id.progressBar1, "field 'mPageLoadingProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mPageLoadingProgressBar = null;
  }
}
