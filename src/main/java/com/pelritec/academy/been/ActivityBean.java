/*
 * A serializable holder for one activity's settings: display text, image links, start and end
 * times, coupon and reprint options, and link targets such as a course, book or object id. Each
 * field is private and has a plain getter and setter that store and return the value unchanged,
 * with no validation. Flag and type codes stay as strings, while lx, bookId, tourNameId, courseId
 * and objId are numeric and default to 0 until set. Many field names match those in the
 * ActivityDetail data beans of this package.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field makes bytes written under the old shape fail to deserialize with
 * InvalidClassException.
 */
public class ActivityBean implements Serializable {

    /**
     * activityBackground : 活动背景图片链接
     * activityBackgroundAfter : 领取奖品后背景图片链接
     * activityEndTime : 活动结束时间，格式 yyyy-MM-dd HH:mm:ss
     * activityLink : 活动说明内容
     * activityName : 活动名称
     * activityPicture : hdys
     * activityRule : 抽奖规则（jy：兑换；ccjyg：参加奖游戏；ycjyg：迂城奖游戏）
     * activityStartTime : 活动开始时间，格式 yyyy-MM-dd HH:mm:ss
     * activityType : 活动类型（hdys：答疑闯关；hxh：幸运盒；djq：代金券）
     * couponId : 优惠券ID
     * couponPicture : 模板
     * exchangeExplain : 兑换说明
     * fontColor : 活动后字体颜色（0:白色 ，1:黑色）
     * id : 活动ID
     * introduction : 简介
     * isOpen : 是否开启抽奖（0否，1是）
     * isPrint : 是否可二次打印（0否，1是）
     * prizeExplain : 奖品说明
     * receiveBtn : 领取按钮文本
     * receiveExplain : 领取说明
     * reprintBtn : 二次打印按钮文案
     * reprintDescribe : 二次打印描述
     * reprintLogo : 二次打印logo图标
     * shareLink : 分享游戏链接
     * title : 标题
     * winningRecordPicture : 中奖记录图片链接
     */

    private String activityBackground;
    private String activityBackgroundAfter;
    /**
     * Kept as unparsed text. Because the format is fixed-width and zero-padded, String.compareTo
     * on two such values orders them in time without parsing.
     */
    private String activityEndTime;
    private String activityLink;
    private String activityName;
    private String activityPicture;
    private String activityRule;
    private String activityStartTime;
    private String activityType;
    /**
     * couponId and id are strings, unlike the int ids declared further down, so they are compared
     * with equals, not ==.
     */
    private String couponId;
    private String couponPicture;
    private String exchangeExplain;
    private String fontColor;
    private String id;
    private String introduction;
    /**
     * Held as text, so test it with "1".equals(isOpen); a null value then gives false instead of
     * throwing.
     */
    private String isOpen;
    private String isPrint;
    private String prizeExplain;
    private String receiveBtn;
    private String receiveExplain;
    private String reprintBtn;
    private String reprintDescribe;
    private String reprintLogo;
    private String shareLink;
    private String title;
    private String winningRecordPicture;

    /**
     * An int, so 0 stands both for a value that was never set and for a real 0.
     */
    private int lx;

    private String allianceId;

    private String allianceorgName;

    /**
     * bookId, tourNameId and courseId all default to 0, so an unset id cannot be told apart from
     * an id of 0.
     */
    private int bookId;

    private int tourNameId;

    private int courseId;

    /**
     * A long, wider than the int ids, defaulting to 0L.
     */
    private long objId;

    private String objLink;

    private String objName;

    /**
     * The accessors below return the stored reference as it is, which is null until a setter has
     * run.
     */
    public String getObjName() {
        return objName;
    }

    /**
     * Stores the given string as is, null included, with no check against any expected format or
     * code.
     */
    public void setObjName(String objName) {
        this.objName = objName;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getObjLink() {
        return objLink;
    }

    public void setObjLink(String objLink) {
        this.objLink = objLink;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getTourNameId() {
        return tourNameId;
    }

    public void setTourNameId(int tourNameId) {
        this.tourNameId = tourNameId;
    }

    public String getAllianceorgName() {
        return allianceorgName;
    }

    public void setAllianceorgName(String allianceorgName) {
        this.allianceorgName = allianceorgName;
    }

    public String getAllianceId() {
        return allianceId;
    }

    public void setAllianceId(String allianceId) {
        this.allianceId = allianceId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    private String rediretUrl;

    public String getRediretUrl() {
        return rediretUrl;
    }

    public void setRediretUrl(String rediretUrl) {
        this.rediretUrl = rediretUrl;
    }

    /**
     * A separate field from activityName; each is set on its own and neither falls back to the
     * other.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReceiveExplain() {
        return receiveExplain;
    }

    public void setReceiveExplain(String receiveExplain) {
        this.receiveExplain = receiveExplain;
    }

    public String getExchangeExplain() {
        return exchangeExplain;
    }

    public void setExchangeExplain(String exchangeExplain) {
        this.exchangeExplain = exchangeExplain;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getPrizeExplain() {
        return prizeExplain;
    }

    public void setPrizeExplain(String prizeExplain) {
        this.prizeExplain = prizeExplain;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityPicture() {
        return activityPicture;
    }

    public void setActivityPicture(String activityPicture) {
        this.activityPicture = activityPicture;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getWinningRecordPicture() {
        return winningRecordPicture;
    }

    public void setWinningRecordPicture(String winningRecordPicture) {
        this.winningRecordPicture = winningRecordPicture;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public String getIsPrint() {
        return isPrint;
    }

    public void setIsPrint(String isPrint) {
        this.isPrint = isPrint;
    }

    public String getReprintDescribe() {
        return reprintDescribe;
    }

    public void setReprintDescribe(String reprintDescribe) {
        this.reprintDescribe = reprintDescribe;
    }

    public String getActivityBackgroundAfter() {
        return activityBackgroundAfter;
    }

    public void setActivityBackgroundAfter(String activityBackgroundAfter) {
        this.activityBackgroundAfter = activityBackgroundAfter;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getReceiveBtn() {
        return receiveBtn;
    }

    public void setReceiveBtn(String receiveBtn) {
        this.receiveBtn = receiveBtn;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public void setActivityLink(String activityLink) {
        this.activityLink = activityLink;
    }

    public String getReprintLogo() {
        return reprintLogo;
    }

    public void setReprintLogo(String reprintLogo) {
        this.reprintLogo = reprintLogo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReprintBtn() {
        return reprintBtn;
    }

    public void setReprintBtn(String reprintBtn) {
        this.reprintBtn = reprintBtn;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCouponPicture() {
        return couponPicture;
    }

    public void setCouponPicture(String couponPicture) {
        this.couponPicture = couponPicture;
    }

    public String getActivityBackground() {
        return activityBackground;
    }

    public void setActivityBackground(String activityBackground) {
        this.activityBackground = activityBackground;
    }

    /**
     * Returns 0 when setLx was never called.
     */
    public int getLx() {
        return lx;
    }

    public void setLx(int lx) {
        this.lx = lx;
    }
}
