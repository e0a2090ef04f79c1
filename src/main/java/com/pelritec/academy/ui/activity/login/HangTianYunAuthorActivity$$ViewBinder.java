/*
 * Wires HangTianYunAuthorActivity's views for ButterKnife. bind finds the web view container and
 * the author layout in source and stores them on the target. It routes clicks on the author button
 * and the close button through debouncing listeners to target.doClick, which tells the two apart
 * by view id. unbind clears only the two view fields and leaves the listeners on the views.
 */
package com.pelritec.academy.ui.activity.login;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class HangTianYunAuthorActivity$$ViewBinder<T extends HangTianYunAuthorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error reported when the required id is absent
    // from source.
    view = finder.findRequiredView(source, R.id.webview_container, "field 'webViewContainer'");
    // castView casts the found View to the field's FrameLayout type.
    target.webViewContainer = finder.castView(view, R.id.webview_container, "field 'webViewContainer'");
    view = finder.findRequiredView(source, R.id.author_layout, "field 'authorLayout'");
    target.authorLayout = view;
    view = finder.findRequiredView(source, R.id.btn_login_author, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.close_login, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.webViewContainer = null;
    target.authorLayout = null;
  }
}
