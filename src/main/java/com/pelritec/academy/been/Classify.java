/*
 * Serializable holder for one top-level classification entry. It carries its name, id and
 * selection flag; related org, book, course and tournament ids; a redirect url string; banner, obj
 * name and link data; and the list of ClassifySecond children beneath it. Every field is private
 * with a plain getter and setter and no logic or validation, so values come back exactly as they
 * were set.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class Classify implements Serializable{
    /**
     * Read by isSelected and written by setSelected. It is the only state here not filled from
     * data, and it starts false on a new instance.
     */
    private boolean isSelected;
    private String name;
    private String id;
    private String orgId;
    private String orgName;
    private String bookId;
    private String bookName;
    private String rediretUrl;
    private String banner;
    private String lx;
    private String courseId;
    private String field;

    /**
     * objId is a long while every other id in this class is a String, so it cannot be null and
     * defaults to 0.
     */
    private long objId;

    public String getObjLink() {
        return objLink;
    }

    public void setObjLink(String objLink) {
        this.objLink = objLink;
    }

    private String objLink;

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    private String objName;

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    private String tournamentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRediretUrl() {
        return rediretUrl;
    }

    public void setRediretUrl(String rediretUrl) {
        this.rediretUrl = rediretUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClassifySecond> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<ClassifySecond> secondList) {
        this.secondList = secondList;
    }

    /**
     * Links this entry to its ClassifySecond children. getSecondList returns the stored list
     * itself, so changes callers make to it show up on this object.
     */
    private List<ClassifySecond> secondList;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
