/*
 * Holds a course chapter's id, number, name, lessons and pass flag. It is Serializable so a whole
 * chapter can be passed along, which also needs every Lesson in the list to be serializable.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter of a course with its lessons.
 */
public class Section implements Serializable {
    private int id;
    private int num;
    private String name;
    private List<Lesson> sectionLesson;
    private boolean isSectionPass;

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public List<Lesson> getSectionLesson() {
        return sectionLesson;
    }

    public boolean isSectionPass() {
        return isSectionPass;
    }
}
