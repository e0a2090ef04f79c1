/*
 * Describes one category tile. name, icon and upDownType have setters, so list code can build the
 * extra entries itself, and isSelect holds the selection state.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * A third-level course category. upDownType is null for a real category, 1 for the "more" entry
 * and 2 for the "collapse" entry.
 */
public class ClassifyThird implements Serializable {
    private String id;
    private String firstId;
    private String code;
    private String name;
    private String icon;
    /**
     * An Integer rather than an int so that null can mark a real category; test it as upDownType
     * != null && upDownType == 1 to avoid unboxing a null.
     */
    private Integer upDownType;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getFirstId() {
        return firstId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getUpDownType() {
        return upDownType;
    }

    public void setUpDownType(Integer upDownType) {
        this.upDownType = upDownType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
