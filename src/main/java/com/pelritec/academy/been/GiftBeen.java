/*
 * Holds one item with read-only data fields and a single mutable flag, isChoice. Being
 * Serializable, the whole item, flag included, can go into an Intent or Bundle.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * A gift, certificate or recharge item (same fields as GiftBean.DataBean); choice marks the item
 * picked on the integral pay screen.
 */
public class GiftBeen implements Serializable {
    private int id;
    private String name;
    private int lx;
    private int purpose;
    private String coverimg;
    private String banner;
    private String description;
    private String details;
    private String text;
    /**
     * price and integral are separate costs; this class does not decide which one applies.
     */
    private double price;
    private int integral;
    private int salesAmount;
    /**
     * haveRight, regard and condition are free text, stored as received.
     */
    private String haveRight;
    private String regard;
    private String condition;
    /**
     * Defaults to false and changes only through setChoice.
     */
    private boolean isChoice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLx() {
        return lx;
    }

    public int getPurpose() {
        return purpose;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public String getBanner() {
        return banner;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public String getText() {
        return text;
    }

    public double getPrice() {
        return price;
    }

    public int getIntegral() {
        return integral;
    }

    public int getSalesAmount() {
        return salesAmount;
    }

    public String getHaveRight() {
        return haveRight;
    }

    public String getRegard() {
        return regard;
    }

    public String getCondition() {
        return condition;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        this.isChoice = choice;
    }
}
