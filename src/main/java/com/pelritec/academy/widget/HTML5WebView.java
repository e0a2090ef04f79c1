/*
 * Wraps a WebView in a frame it builds itself and switches between page and full-screen video
 * inside that frame. init stacks a content frame holding the WebView under a hidden container; the
 * chrome client's show callback moves the page's custom view into that container and hides the
 * WebView, and the hide callback reverses this and tells the page. customView doubles as the flag
 * for whether a full-screen view is up.
 */
package com.pelritec.academy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A WebView set up for HTML5 pages (JavaScript, DOM storage, full-screen video). It sits in its own
 * frame, getLayout(), which is what goes into the screen; a page's full-screen video is shown over
 * the page in that frame until it closes.
 */
public class HTML5WebView extends WebView {
    private FrameLayout layout, customViewContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public HTML5WebView(Context context) {
        super(context);
        init(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        ((ViewGroup) getParent()).removeView(this);
    }

    private void init(Context context) {
        layout = new FrameLayout(context);
        FrameLayout content = new FrameLayout(context);
        customViewContainer = new FrameLayout(context);
        customViewContainer.setVisibility(GONE);
        // The container is added after the content, so it draws on top when visible.
        layout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(customViewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With the wide viewport on, overview mode zooms pages out to fit the view's width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second request while one is shown is declined at once through its own
                // callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                customViewContainer.addView(view);
                customViewContainer.setVisibility(VISIBLE);
                HTML5WebView.this.setVisibility(GONE);
            }

            @Override
            public void onHideCustomView() {
                // Ignores a hide with nothing shown, so customViewCallback is only called after a
                // show has set it.
                if (customView == null) return;
                customViewContainer.removeView(customView);
                customViewContainer.setVisibility(GONE);
                customView = null;
                HTML5WebView.this.setVisibility(VISIBLE);
                customViewCallback.onCustomViewHidden();
            }
        });
    }

    public FrameLayout getLayout() {
        return layout;
    }
}
