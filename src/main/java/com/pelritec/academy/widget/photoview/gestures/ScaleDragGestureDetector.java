/*
 * Passes each event to the platform ScaleGestureDetector first, then tracks the mean position of
 * the fingers still down. Changes in that mean drive drags. A VelocityTracker created on
 * ACTION_DOWN and recycled on UP or CANCEL supplies the fling speed.
 */
package com.pelritec.academy.widget.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * GestureDetector over the platform ScaleGestureDetector: pinches become onScale, moves of the
 * fingers' mid point past the touch slop become onDrag, and a fast lift after a drag onFling
 * (with the fingers' velocity in pixels per second).
 */
public class ScaleDragGestureDetector implements GestureDetector {

    private final ScaleGestureDetector scaleDetector;
    private final float touchSlop, minFling;
    private OnGestureListener listener;
    private VelocityTracker velocity;
    private float lastX, lastY;
    private boolean dragging;

    public ScaleDragGestureDetector(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float f = d.getScaleFactor();
                // A NaN or infinite factor is dropped instead of being passed to the listener.
                if (Float.isNaN(f) || Float.isInfinite(f)) return false;
                if (listener != null) listener.onScale(f, d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // On ACTION_POINTER_UP the lifting finger is still in the event, so it is left out of the
        // mean.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
        float x = 0, y = 0;
        int n = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i == skip) continue;
            x += ev.getX(i);
            y += ev.getY(i);
            n++;
        }
        if (n > 0) {
            x /= n;
            y /= n;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (velocity != null) velocity.recycle();
                velocity = VelocityTracker.obtain();
                dragging = false;
                // fall through
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The reference point is reset when a finger goes down or up so the mean's jump is
                // not counted as a drag, e.g. fingers at 100 and 200 (mean 150) losing the second
                // would otherwise drag by -50.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                // lastX stays at the down point until the slop is crossed, so small moves add up,
                // e.g. with slop 8, moves of 5 and then 4 more start a drag of 9. After that,
                // dragging stays true until the next ACTION_DOWN.
                if (!dragging) dragging = Math.hypot(dx, dy) >= touchSlop;
                if (dragging) {
                    // The reference is still updated while scaling, so the drag resumes without a
                    // jump.
                    if (!isScaling() && listener != null) listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && velocity != null) {
                    velocity.addMovement(ev);
                    // Units of 1000 give pixels per second, and the fling threshold is tested on
                    // the faster axis.
                    velocity.computeCurrentVelocity(1000);
                    float vx = velocity.getXVelocity(), vy = velocity.getYVelocity();
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minFling && listener != null) listener.onFling(lastX, lastY, vx, vy);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (velocity != null) velocity.recycle();
                velocity = null;
                // Returns here so the recycled tracker is not used below.
                return true;
        }
        if (velocity != null) velocity.addMovement(ev);
        return true;
    }
}
