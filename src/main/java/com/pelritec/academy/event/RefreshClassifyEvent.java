package com.pelritec.academy.event;

/**
 * Marks the second-level category at position: type 1 set, any other type cleared.
 */
public class RefreshClassifyEvent {
    private int position;
    private int type;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
