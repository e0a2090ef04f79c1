/*
 * Turns gestures on an ImageView into changes to matrices. baseMatrix fits the drawable into the
 * padded view, suppMatrix holds the user's zoom and pan, and drawMatrix, the product of the two,
 * is what the view draws with. Every change goes through apply(), which shifts suppMatrix back
 * into bounds, records which horizontal edges are reached, and sets the image matrix.
 * ScaleDragGestureDetector supplies drag, fling and scale, the platform detector supplies taps,
 * and an OverScroller drives flings frame by frame.
 */
package com.pelritec.academy.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.pelritec.academy.widget.photoview.gestures.GestureDetector;
import com.pelritec.academy.widget.photoview.gestures.OnGestureListener;
import com.pelritec.academy.widget.photoview.gestures.ScaleDragGestureDetector;

/**
 * Gives an ImageView zoom and pan: the picture is fitted to the view, pinch zooms (up to 3x),
 * double tap steps through 1x / 1.75x / 3x, a zoomed picture is dragged and flung inside its
 * bounds, and a single tap on the picture goes to the OnPhotoTapListener with the tap's place as
 * fractions (0..1) of the picture. At a picture edge the drag is left to the parent (e.g. a
 * ViewPager).
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener, View.OnLayoutChangeListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * These scales apply to suppMatrix alone, so 1 means the picture exactly fits the view.
     */
    private static final float MIN_SCALE = 1f, MID_SCALE = 1.75f, MAX_SCALE = 3f;
    /**
     * Which horizontal sides of the picture meet the view's sides; set by apply() and read by
     * onDrag.
     */
    private static final int EDGE_NONE = 0, EDGE_LEFT = 1, EDGE_RIGHT = 2, EDGE_BOTH = 3;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix(), suppMatrix = new Matrix(), drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final GestureDetector scaleDragDetector;
    private final android.view.GestureDetector tapDetector;
    private final OverScroller scroller;
    private OnPhotoTapListener photoTapListener;
    /**
     * flingX and flingY hold the scroller's previous position, so each frame translates only by
     * the difference.
     */
    private int edge = EDGE_BOTH, flingX, flingY;

    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops re-posting once the scroller ends or is force-finished by a new touch.
            if (!scroller.computeScrollOffset()) return;
            int x = scroller.getCurrX(), y = scroller.getCurrY();
            // Scroller positions are the view's offset into the picture, so the picture moves the
            // opposite way, e.g. going from 100 to 120 translates by -20.
            suppMatrix.postTranslate(flingX - x, flingY - y);
            apply();
            flingX = x;
            flingY = y;
            imageView.postOnAnimation(this);
        }
    };

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        Context context = imageView.getContext();
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scroller = new OverScroller(context);
        scaleDragDetector = new ScaleDragGestureDetector(context);
        scaleDragDetector.setOnGestureListener(this);
        tapDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF r = getDisplayRect();
                // Taps outside the drawn picture are ignored; e.g. with left 0 and width 200, a
                // tap at x 50 is reported as 0.25.
                if (photoTapListener != null && r != null && r.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float s = getScale();
                // Below 1.75 goes to 1.75, below 3 goes to 3, and otherwise back to 1, each about
                // the tap point.
                zoomTo(s < MID_SCALE ? MID_SCALE : s < MAX_SCALE ? MAX_SCALE : MIN_SCALE, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // Reading only the x scale is enough because every postScale here uses the same factor on
        // both axes.
        return values[Matrix.MSCALE_X];
    }

    /** Fits the current drawable to the view again and drops any zoom. */
    public void update() {
        Drawable d = imageView.getDrawable();
        // Content size. Before layout it can be 0, in which case only the reset matrices apply,
        // and onLayoutChange calls update again once the size changes.
        int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int h = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && w > 0 && h > 0) {
            // CENTER keeps the aspect ratio, e.g. a 400x200 image in a 200x200 area is scaled by
            // 0.5 to 200x100, with 50 px above and below.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        // The shared displayRect is overwritten by each call, and drawMatrix is left updated,
        // which apply relies on.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** Keeps the picture centred when smaller than the view and without gaps when larger, then shows it. */
    private void apply() {
        RectF r = getDisplayRect();
        if (r != null) {
            int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int h = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = 0, dy = 0;
            // A picture shorter than the view is centred, e.g. h 200, height 100 and top 30 give
            // dy 20; a taller one has any gap at the top or bottom closed.
            if (r.height() <= h) dy = (h - r.height()) / 2 - r.top;
            else if (r.top > 0) dy = -r.top;
            else if (r.bottom < h) dy = h - r.bottom;
            // Same rule across the width, e.g. a picture 600 wide in a 200 px view with left 10
            // gets dx -10 and EDGE_LEFT.
            if (r.width() <= w) {
                dx = (w - r.width()) / 2 - r.left;
                edge = EDGE_BOTH;
            } else if (r.left >= 0) {
                dx = -r.left;
                edge = EDGE_LEFT;
            } else if (r.right <= w) {
                dx = w - r.right;
                edge = EDGE_RIGHT;
            } else {
                edge = EDGE_NONE;
            }
            suppMatrix.postTranslate(dx, dy);
            // Recomputed so drawMatrix includes the correction before it is set on the view.
            getDisplayRect();
        }
        imageView.setImageMatrix(r == null ? null : drawMatrix);
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // The factor is relative to the current scale, e.g. going from 1.75 to 3 posts about
        // 1.714; apply may then shift the picture off the focus point to keep it in bounds.
        float f = scale / getScale();
        suppMatrix.postScale(f, f, focusX, focusY);
        apply();
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Drags are ignored while a pinch is in progress.
        if (scaleDragDetector.isScaling()) return;
        suppMatrix.postTranslate(dx, dy);
        apply();
        ViewParent parent = imageView.getParent();
        // Gives the gesture back to the parent when the picture cannot move further in the drag's
        // direction: at both edges, at the left edge while dragging right by 1 px or more, or at
        // the right edge while dragging left.
        if (parent != null && (edge == EDGE_BOTH || (edge == EDGE_LEFT && dx >= 1f) || (edge == EDGE_RIGHT && dx <= -1f))) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF r = getDisplayRect();
        if (r == null) return;
        int w = imageView.getWidth(), h = imageView.getHeight();
        // The scroller works with positive offsets, e.g. a picture 600 wide in a 200 px view with
        // left -100 starts at 100 with a maximum of 400; the velocity is negated for the same
        // reason.
        flingX = Math.round(-r.left);
        flingY = Math.round(-r.top);
        int maxX = Math.max(0, Math.round(r.width() - w)), maxY = Math.max(0, Math.round(r.height() - h));
        scroller.fling(flingX, flingY, Math.round(-velocityX), Math.round(-velocityY), 0, maxX, 0, maxY);
        imageView.postOnAnimation(flingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Growing stops once the scale reaches 3, while shrinking is always allowed.
        if (getScale() < MAX_SCALE || scaleFactor < 1f) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            apply();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent, e.g. a pager, from taking the gesture until onDrag releases it
                // at an edge.
                if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(true);
                // A new touch stops a running fling, which also ends the fling runnable.
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pinch below the fitted size springs back to 1 about the view's centre when the
                // fingers lift.
                if (getScale() < MIN_SCALE) zoomTo(MIN_SCALE, v.getWidth() / 2f, v.getHeight() / 2f);
                break;
        }
        scaleDragDetector.onTouchEvent(ev);
        tapDetector.onTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming to this listener while a drawable is
        // set.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in size refits the picture; moving the view without a resize keeps the
        // zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) update();
    }
}
