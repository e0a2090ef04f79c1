/*
 * Mutable holder for one live broadcast's pricing, schedule, stream and replay addresses, counts,
 * and teacher list, read and written only through getters and setters. It has no logic: every
 * accessor reads or writes its own field directly, so callers own any validation. The two price
 * strings start as "0", while every other reference field starts null and every numeric field
 * starts at zero.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class Live implements Serializable {
    /**
     * Defaults to the string "0" rather than null, so a reader gets a non-null value even if no
     * price was ever set; priceBack below follows the same rule.
     */
    private String price = "0";//价格
    private int integralBack;//返现积分
    private String priceBack = "0";//返现价格
    private String trailerCoverimg; //加载中图
    private String liveTime;//直播时间
    private String backStarttime;//直播回放时间
    private String backLiveUrl;//回放地址
    private long orderNum;//预约数
    private String coverimg; //直播封面
    private int lx; //直播类型
    /**
     * The id is numeric, but createtime below is a String rather than a number, so any date
     * handling must parse it first.
     */
    private long id;  //直播ID
    private String createtime;  //直播时间
    private int watchNum; //观看人数
    private String name; //直播名字
    private String backEndtime;  //回放时间
    private String liveUrl; //直播流
    private String description;//直播简介
    private List<Teacher> teacherList;//老师列表
    /**
     * Separate from integralBack above; both are ints that stay zero until set.
     */
    private int integral;

    public int getIntegralBack() {
        return integralBack;
    }

    public void setIntegralBack(int integralBack) {
        this.integralBack = integralBack;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stores whatever string is given, null included, which replaces the "0" default.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceBack() {
        return priceBack;
    }

    public void setPriceBack(String priceBack) {
        this.priceBack = priceBack;
    }

    public String getTrailerCoverimg() {
        return trailerCoverimg;
    }

    public void setTrailerCoverimg(String trailerCoverimg) {
        this.trailerCoverimg = trailerCoverimg;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getBackStarttime() {
        return backStarttime;
    }

    public void setBackStarttime(String backStarttime) {
        this.backStarttime = backStarttime;
    }

    public String getBackLiveUrl() {
        return backLiveUrl;
    }

    public void setBackLiveUrl(String backLiveUrl) {
        this.backLiveUrl = backLiveUrl;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public int getLx() {
        return lx;
    }

    public void setLx(int lx) {
        this.lx = lx;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackEndtime() {
        return backEndtime;
    }

    public void setBackEndtime(String backEndtime) {
        this.backEndtime = backEndtime;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Teacher> getTeacherList() {
        return teacherList;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Keeps the caller's list by reference without copying it; later changes to that list are seen
     * through getTeacherList.
     */
    public void setTeacherList(List<Teacher> teacherList) {
        this.teacherList = teacherList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
