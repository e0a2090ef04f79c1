package com.pelritec.academy.been;

/**
 * A course type the student may mark as interesting.
 */
public class Type {
    private long id;
    private String name;
    private boolean isInterested;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isInterested() {
        return isInterested;
    }

    public void setInterested(boolean interested) {
        this.isInterested = interested;
    }
}
