/*
 * Holds a comment author's name, icon, VIP flag and VIP title. The flag is read through getIsVip,
 * and the class is Serializable so the author travels with the comment.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * The author of a course comment.
 */
public class Student implements Serializable {
    private String name;
    private String icon;
    private boolean isVip;
    private String vipAppellation;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public String getVipAppellation() {
        return vipAppellation;
    }
}
