package com.pelritec.academy.been;

/**
 * URL of an uploaded picture and its place in the picked grid.
 */
public class UpLoadPathBeen implements Comparable<UpLoadPathBeen> {
    private String path;
    private int position;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int compareTo(UpLoadPathBeen other) {
        return position - other.position;
    }
}
