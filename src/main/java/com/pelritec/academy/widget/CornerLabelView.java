/*
 * Draws a compact text label with white centred text over a rounded GradientDrawable; the
 * constructor installs that drawable as background once, and setBgColor recolours the same
 * instance and redraws.
 */
package com.pelritec.academy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small state label on a list card (e.g. "报名中"): white text on a rounded background whose
 * colour setBgColor sets.
 */
public class CornerLabelView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        background.setCornerRadius(4 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // Padding is 6dp across and 2dp up and down; at density 3 that is 18 px and 6 px.
        int h = (int) (6 * density), v = (int) (2 * density);
        setPadding(h, v, h, v);
    }

    public void setBgColor(int color) {
        background.setColor(color);
        invalidate();
    }
}
