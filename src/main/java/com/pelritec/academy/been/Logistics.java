/*
 * One tracking entry, a station and a time, both kept as strings.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class Logistics implements Serializable {

    private String AcceptStation;
    private String AcceptTime;

    public String getAcceptStation() {
        return AcceptStation;
    }

    /**
     * The parameter shadows the field, so without this. the assignment would only change the
     * parameter.
     */
    public void setAcceptStation(String AcceptStation) {
        this.AcceptStation = AcceptStation;
    }

    public String getAcceptTime() {
        return AcceptTime;
    }

    public void setAcceptTime(String AcceptTime) {
        this.AcceptTime = AcceptTime;
    }
}
