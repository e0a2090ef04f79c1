/*
 * Holds one organisation's list and detail data behind getters only. The exception is typeName,
 * which is public so callers can set it directly.
 */
package com.pelritec.academy.been;

/**
 * An alliance organisation. isVip is the text "true" or "false"; lat and lng are text degrees;
 * avgScore is like "4.5", "0.0" when not rated.
 */
public class AllianceListBeen {
    private String id;
    private String orgName;
    private String coverImg;
    private String description;
    private String address;
    private String label;
    /**
     * These text degrees must be parsed, e.g. Double.parseDouble(lat), before use as a position; a
     * null or non-numeric value throws at that point.
     */
    private String lat;
    private String lng;
    /**
     * Compare with "true".equals(isVip) so that a null value counts as false.
     */
    private String isVip;
    private boolean isRec;
    private String avgScore;
    private String[] introduceImgArr;
    public String typeName;

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getLabel() {
        return label;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getIsVip() {
        return isVip;
    }

    public boolean isRec() {
        return isRec;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public String[] getIntroduceImgArr() {
        return introduceImgArr;
    }
}
