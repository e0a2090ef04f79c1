/*
 * Adds a global layout listener to the activity's decor view and compares each new visible height
 * with a stored baseline. The first layout only records the baseline. After that, a drop of more
 * than 200 px reports keyBoardShow with the drop, and a rise reports keyBoardHide. The baseline
 * moves only when a report is made.
 */
package com.pelritec.academy.callBack;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible height and reports the soft keyboard showing or hiding.
 */
public class SoftKeyBoardListener {
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means there is no baseline yet, so the first layout pass stores the height
                // without reporting.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: a baseline of 1920 and a visible height of 1100 give a diff of 820,
                // reported as a show of 820; going back to 1920 gives -820, a hide of 820.
                int diff = rootViewVisibleHeight - visibleHeight;
                // Changes of 200 px or less are bars, not the keyboard.
                if (listener != null && Math.abs(diff) > 200) {
                    if (diff > 0) {
                        listener.keyBoardShow(diff);
                    } else {
                        listener.keyBoardHide(-diff);
                    }
                    // Because the baseline moves only on a report, small changes add up against
                    // the old height until together they pass 200.
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * Each call adds another layout listener to the decor view. The listener field is set after
     * registration, and the null check skips any layout pass that happens in between.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
