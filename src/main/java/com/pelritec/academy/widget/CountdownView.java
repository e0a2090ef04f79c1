/*
 * Counts down to an end time on the elapsed-realtime clock and shows the time left as hours,
 * minutes and seconds. start fixes the end time and runs the tick, which reposts itself until
 * nothing is left; detaching stops the ticks and reattaching resumes them against the same end
 * time.
 */
package com.pelritec.academy.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the time left as HH:mm:ss and counts it down once a second until it reaches 00:00:00.
 */
public class CountdownView extends TextView {
    private long endTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endTime - SystemClock.elapsedRealtime());
            show(left);
            // Waits a second, or just the remaining time when less is left, so the last tick lands
            // on zero.
            if (left > 0) postDelayed(this, Math.min(1000, left));
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Starts (or restarts) counting down the given milliseconds.
     */
    public void start(long millis) {
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        tick.run();
    }

    private void show(long millis) {
        // Rounds up to whole seconds so 00:00:00 appears only at the end: 1500 ms shows 00:00:02.
        long s = (millis + 999) / 1000;
        setText(String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // endTime is still 0 before the first start, so an unstarted view posts nothing.
        if (endTime != 0) {
            removeCallbacks(tick);
            tick.run();
        }
    }
}
