// Stand-in for CalendarLayout (haibin CalendarView library): a vertical container whose CalendarView
// shows the whole month (expand) or the current week only (shrink).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Switches at once with no animation, unlike the library's CalendarLayout, which slides its
     * content.
     */
    public void expand() {
        CalendarView cv = find(this);
        if (cv != null) cv.showMonth(true);
    }

    public void shrink() {
        CalendarView cv = find(this);
        if (cv != null) cv.showMonth(false);
    }

    private static CalendarView find(View v) {
        if (v instanceof CalendarView) return (CalendarView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CalendarView cv = find(((ViewGroup) v).getChildAt(i));
                if (cv != null) return cv;
            }
        }
        return null;
    }
}
