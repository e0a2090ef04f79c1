/*
 * Mutable holder for a single int, lx, read and written through its getter and setter; it is 0
 * until set.
 */
package com.pelritec.academy.event;

public class GiftGifPlay {


    int lx ;

    public int getLx() {
        return lx;
    }

    public void setLx(int lx) {
        this.lx = lx;
    }

}
