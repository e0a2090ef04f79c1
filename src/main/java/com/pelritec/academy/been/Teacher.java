/*
 * Holds a teacher's id, name, icon, honor, organization and description as read-only values. It is
 * Serializable so a whole teacher can be handed between screens, and it has no setters to change
 * it once filled.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * A teacher.
 */
public class Teacher implements Serializable {
    private long id;
    private String name;
    private String icon;
    private String honor;
    private String organization;
    private String description;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getHonor() {
        return honor;
    }

    public String getOrganization() {
        return organization;
    }

    public String getDescription() {
        return description;
    }
}
