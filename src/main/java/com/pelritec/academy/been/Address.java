/*
 * Holds one address in read-only fields. It has no setters and only the default constructor, so
 * the values can only be set by reflection, such as a JSON parser, and otherwise stay 0 or null.
 * Serializable lets it go into an Intent extra or Bundle.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * A delivery address of the student; isDefault is 1 for the default one.
 */
public class Address implements Serializable {
    private long id;
    private String name;
    private String telephone;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * An int flag, not a boolean, so compare it with 1.
     */
    private int isDefault;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
