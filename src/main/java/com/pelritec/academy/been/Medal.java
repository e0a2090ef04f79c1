/*
 * Holds one medal: its id, name, gray, light and share images, whether it is earned or worn, and a
 * detail id, all through plain accessors.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class Medal implements Serializable {

    private long id;
    private String name;
    private String imgGray;
    private String imgLight;
    private boolean isGet;//true获得勋章false未获得勋章
    private String imgShare;
    private boolean isWear;
    private int detailId;

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public boolean isWear() {
        return isWear;
    }

    /**
     * The parameter name differs from the field, so no this. is needed; setGet below works the
     * same way.
     */
    public void setWear(boolean wear) {
        isWear = wear;
    }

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

    public String getImgGray() {
        return imgGray;
    }

    public void setImgGray(String imgGray) {
        this.imgGray = imgGray;
    }

    public String getImgLight() {
        return imgLight;
    }

    public void setImgLight(String imgLight) {
        this.imgLight = imgLight;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public String getImgShare() {
        return imgShare;
    }

    public void setImgShare(String imgShare) {
        this.imgShare = imgShare;
    }

    /**
     * Public, with no accessor and not transient, so it is read and written directly and is
     * serialized along with the rest of the object.
     */
    public boolean isSelect;

}
