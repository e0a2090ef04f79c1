/*
 * Holds one book. id, name, cover, price and integral have setters so code can build or adjust a
 * Book, while the other fields are read-only. Serializable lets it go into an Intent extra or
 * Bundle.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * A book of the shop; bought for price (yuan) or integral.
 */
public class Book implements Serializable {
    private long id;
    private String name;
    private String coverimg;
    private String editor;
    private String series;
    private String description;
    private String address;
    private double price;
    private double originalPrice;
    /**
     * The integral cost is a whole number kept apart from price; this class does not relate the
     * two.
     */
    private int integral;
    private int sellNum;
    /**
     * sellNum and surplus have no setters, so this class never changes them after parsing.
     */
    private int surplus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public String getEditor() {
        return editor;
    }

    public String getSeries() {
        return series;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getSellNum() {
        return sellNum;
    }

    public int getSurplus() {
        return surplus;
    }
}
