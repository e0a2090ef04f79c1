package com.pelritec.academy.been;

/**
 * A category of the alliance index page.
 */
public class AllianceIndex {
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
