/*
 * Carries one picked media item for publishing: its path, a selection type code, whether it is a
 * video, and a cover for videos.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class PicturePublishBeen implements Serializable {

    /**
     * Typed Object, so callers must check the runtime type before using it as a path.
     */
    private Object path;
    private int selectType;
    private boolean isVideo;
    private String videoCover;

    public Object getPath() {
        return path;
    }

    public void setPath(Object path) {
        this.path = path;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
