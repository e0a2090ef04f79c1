/*
 * Compares each new scroll offset with the top and bottom of its single child and fires a callback
 * only when the view arrives at an edge, keeping the previous edge state in two flags.
 */
package com.pelritec.academy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells its listener when the scrolling reaches the top or the bottom of the
 * content (once per arrival).
 */
public class SmartScrollView extends ScrollView {
    private ISmartScrollChangedListener listener;
    /**
     * atTop starts true, so the unscrolled initial position fires no top callback.
     */
    private boolean atTop = true, atBottom;

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean top = t <= 0;
        // With an 800 px view over a 2000 px child, offsets from 1200 count as bottom.
        boolean bottom = getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight();
        if (listener != null) {
            if (top && !atTop) listener.onScrolledToTop();
            if (bottom && !atBottom) listener.onScrolledToBottom();
        }
        // Flags update even with no listener, so one set later fires only on a new arrival.
        atTop = top;
        atBottom = bottom;
    }
}
