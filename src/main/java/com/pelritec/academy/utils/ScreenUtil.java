/*
 * Converts dp to pixels and measures the size a text view wants for its text.
 */
package com.pelritec.academy.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ScreenUtil {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest, e.g. 10.3 dp at density 1.5 gives 15.45, stored as 15 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The width the text view wants for its current text, measured without limits.
     */
    public static int measureWidth(TextView textView) {
        measure(textView);
        return textView.getMeasuredWidth();
    }

    public static int measureHeight(TextView textView) {
        measure(textView);
        return textView.getMeasuredHeight();
    }

    private static void measure(TextView textView) {
        // UNSPECIFIED sets no bound, so the result is the size the text needs, not one limited by
        // a parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(spec, spec);
    }
}
