/*
 * Contract for a detector that consumes touch events, reports gestures to a listener and exposes
 * scaling state.
 */
package com.pelritec.academy.widget.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	public boolean onTouchEvent(MotionEvent ev);

    public void setOnGestureListener(OnGestureListener listener);

    public boolean isScaling();
}
