package com.pelritec.academy.been;

/**
 * A kind of teacher, one tab of the teacher list.
 */
public class TeacherLx {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
