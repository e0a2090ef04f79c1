/*
 * A read-only record of one order. Both price and integral are present, and display code picks
 * between them by paymentType.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * An order of the student. paymentType 1 and 4 are paid in integral; createtime is in milliseconds.
 */
public class BookOrder implements Serializable {
    private long id;
    private String orderNo;
    private String productName;
    private String coverimg;
    /**
     * Milliseconds since the epoch, so it can go straight into new Date(createtime); a value of 0
     * gives the epoch start.
     */
    private long createtime;
    private int lx;
    private int paymentType;
    private double price;
    private int integral;
    /**
     * quantity, price and integral are separate fields; nothing here multiplies them together.
     */
    private int quantity;
    private int state;
    private int transactionState;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getLx() {
        return lx;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public double getPrice() {
        return price;
    }

    public int getIntegral() {
        return integral;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getState() {
        return state;
    }

    public int getTransactionState() {
        return transactionState;
    }
}
