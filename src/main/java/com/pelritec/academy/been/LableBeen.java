/*
 * A mutable label with a no-argument constructor and an (id, name) constructor for entries built
 * in code; isSelected holds whether it is selected.
 */
package com.pelritec.academy.been;

/**
 * A topic label; the moments page adds its own entries with negative ids.
 */
public class LableBeen {
    private int id;
    private String name;
    private boolean isSelected;

    public LableBeen() {
    }

    /**
     * isSelected starts false here as well.
     */
    public LableBeen(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
