/*
 * Moves the activity's content view inside this FrameLayout and lets ViewDragHelper drag it
 * sideways. A drag can only be captured when it starts at a tracked edge, and on release the
 * content settles either fully off screen or back at 0. When the settle ends off screen, the
 * activity is finished without a transition, and computeScroll keeps the settle animation running
 * frame by frame.
 */
package com.pelritec.academy.widget.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content; dragging it from the tracked edge past a third of the width
 * (or flinging it) slides it away and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enable = true;
    private int edgeFlags = EDGE_LEFT;
    /**
     * Set on release and read when dragging goes idle, so the activity finishes only after the
     * slide-out completes.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Captures only the wrapped content, and only when the touch began at a tracked
                // edge.
                return child == content && dragHelper.isEdgeTouched(edgeFlags, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range lets ViewDragHelper treat horizontal moves as drags.
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the content between its resting place and fully off screen to the right.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Any rightward fling finishes, as does a release past a third of the width, e.g.
                // with width 900, left 301 finishes and left 300 returns.
                finishing = xvel > 0 || child.getLeft() > getWidth() / 3;
                dragHelper.settleCapturedViewAt(finishing ? getWidth() : 0, 0);
                // Starts the computeScroll loop that carries out the settle.
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE && finishing && activity != null && !activity.isFinishing()) {
                    activity.finish();
                    // No transition, since the content has already slid off screen.
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** Edge flags as in ViewDragHelper (1 = left). */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        // Both fields are updated because tryCaptureView reads edgeFlags while the helper filters
        // edge touches by its own setting.
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        // When disabled, touches pass through to the content, but a settle already under way still
        // completes.
        this.enable = enable;
    }

    /** Moves the activity's decor content into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // Takes the decor's first child, so it must run after the content has been set.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View child = decor.getChildAt(0);
        decor.removeView(child);
        addView(child);
        content = child;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enable && content != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || content == null) return false;
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Steps the settle animation and asks for another frame until it ends, at which point the
        // idle state can finish the activity.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }
}
