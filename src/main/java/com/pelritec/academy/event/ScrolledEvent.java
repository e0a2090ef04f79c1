package com.pelritec.academy.event;

/**
 * Whether the shop list is scrolled to its top.
 */
public class ScrolledEvent {
    private boolean scrolledToTop;

    public boolean isScrolledToTop() {
        return scrolledToTop;
    }

    public void setScrolledToTop(boolean scrolledToTop) {
        this.scrolledToTop = scrolledToTop;
    }
}
