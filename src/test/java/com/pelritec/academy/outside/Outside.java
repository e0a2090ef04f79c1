package com.pelritec.academy.outside;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelritec.academy.Screen;


import org.robolectric.shadows.ShadowToast;

/** Helpers of the outside tests. */
final class Outside {
    private Outside() {
    }

    /** The next activity started of that class, skipping others (e.g. the permission request); null if none. */
    static Intent started(Activity from, Class<?> c) {
        Screen.until(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                return i;
            }
        }
        return null;
    }

    /** The text of the latest toast, the app's own toast view included. */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View v = ShadowToast.getLatestToast().getView();
        return v != null ? String.join("", Screen.texts(v)) : ShadowToast.getTextOfLatestToast();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T w = find(((ViewGroup) v).getChildAt(i), type);
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    static WebView webView(Activity a) {
        return find(a.getWindow().getDecorView(), WebView.class);
    }
}
