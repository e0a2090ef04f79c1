/*
 * Draws a standard horizontal progress bar, then writes the percentage right-aligned into extra
 * right padding that the constructor reserves for it.
 */
package com.pelritec.academy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that also shows the progress as a percentage, e.g. "45%", at its right.
 */
public class NumberProgressBar extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Adds 32dp of right padding so the bar stops short of the text.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) (32 * density), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Multiplies as long to avoid int overflow; progress 45 of max 90 gives 50, and a max of 0
        // shows 0%.
        int percent = getMax() > 0 ? (int) (100L * getProgress() / getMax()) : 0;
        // Baseline that centres the text vertically, as ascent is negative and descent positive.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(percent + "%", getWidth(), y, textPaint);
    }
}
