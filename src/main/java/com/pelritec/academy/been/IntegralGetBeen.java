/*
 * Serializable holder for one record, read and written through plain getters and setters. It has
 * an id, a cfrom string, integral, roseNum and shipNum values, an lx value, and a creation time
 * kept only as text.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class IntegralGetBeen implements Serializable {
    /**
     * id is a long while the count fields are ints, which caps each count at 2,147,483,647.
     */
    private long id;
    private String cfrom;
    private int integral;
    private int roseNum;
    private int shipNum;
    private int lx;
    /**
     * Only the text form of the creation time is held, so records cannot be sorted by time from
     * this object without parsing it.
     */
    private String createtimeStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCfrom() {
        return cfrom;
    }

    public void setCfrom(String cfrom) {
        this.cfrom = cfrom;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getRoseNum() {
        return roseNum;
    }

    public void setRoseNum(int roseNum) {
        this.roseNum = roseNum;
    }

    public int getShipNum() {
        return shipNum;
    }

    public void setShipNum(int shipNum) {
        this.shipNum = shipNum;
    }

    public int getLx() {
        return lx;
    }

    public void setLx(int lx) {
        this.lx = lx;
    }

    public String getCreatetimeStr() {
        return createtimeStr;
    }

    public void setCreatetimeStr(String createtimeStr) {
        this.createtimeStr = createtimeStr;
    }
}
