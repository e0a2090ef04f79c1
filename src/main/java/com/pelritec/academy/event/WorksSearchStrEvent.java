package com.pelritec.academy.event;

/**
 * Text typed into the month game's works search.
 */
public class WorksSearchStrEvent {
    private String searchStr;

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }
}
