package com.pelritec.academy.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows a number by counting up to it from 0.
 */
public class NumberRunningTextView extends TextView {
    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        super(context);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from 0 up to the number in one second. Text that is no whole number is shown as it is.
     */
    public void playNumAnim(String number) {
        if (animator != null) animator.cancel();
        long target;
        try {
            target = Long.parseLong(number.trim());
        } catch (RuntimeException e) {
            setText(number);
            return;
        }
        if (target > Integer.MAX_VALUE || target < 0) {
            setText(number);
            return;
        }
        animator = ValueAnimator.ofInt(0, (int) target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
