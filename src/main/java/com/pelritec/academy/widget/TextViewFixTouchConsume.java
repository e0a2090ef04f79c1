/*
 * Clickable spans in the text are clicked on release and highlighted on press, while the view
 * reports a touch as handled only when it landed on a span. The movement method's onTouchEvent
 * records a hit in the widget's linkHit flag. The view's onTouchEvent clears that flag before
 * calling super, which passes the event to the movement method, and reads it back afterwards, so
 * both sides share one flag per event.
 */
package com.pelritec.academy.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text view with clickable spans (links, names) that consumes a touch only when it hits a span,
 * so taps elsewhere reach the list row or parent below. Use it with LocalLinkMovementMethod.
 */
public class TextViewFixTouchConsume extends TextView {
    /**
     * Set by LocalLinkMovementMethod during the current onTouchEvent call only; it has no meaning
     * between events.
     */
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared first so that a hit from an earlier event cannot leak into this event's result.
        linkHit = false;
        boolean result = super.onTouchEvent(event);
        // With any other movement method the usual TextView result is kept.
        return getMovementMethod() instanceof LocalLinkMovementMethod ? linkHit : result;
    }

    /**
     * Clicks the span under the finger; a touch elsewhere is not handled.
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        /**
         * One shared instance, created on the first call without any locking.
         */
        private static LocalLinkMovementMethod instance;

        public static LocalLinkMovementMethod getInstance() {
            if (instance == null) instance = new LocalLinkMovementMethod();
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Converts the touch into layout coordinates by removing padding and adding
                // scroll, e.g. x=50 with 10 px left padding and no scroll gives 40.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                ClickableSpan[] links = new ClickableSpan[0];
                if (layout != null) {
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // getOffsetForHorizontal snaps to the nearest character even past the end of
                    // the line, so this check keeps a tap in the blank space right of a short line
                    // from hitting its last span.
                    if (x <= layout.getLineRight(line)) links = buffer.getSpans(off, off, ClickableSpan.class);
                }
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // When spans overlap, only the first one found at the offset is clicked.
                        links[0].onClick(widget);
                    } else {
                        // On press the span's text is selected, so it shows highlighted until
                        // release.
                        Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    }
                    if (widget instanceof TextViewFixTouchConsume) ((TextViewFixTouchConsume) widget).linkHit = true;
                    return true;
                }
                // A miss clears any highlight left by an earlier press on a span.
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                // Touch still scrolls the text, but false lets the parent see the event as
                // unhandled.
                return false;
            }
            // Moves and other actions only scroll; the wrapping view still returns false for them
            // because linkHit stays unset.
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
