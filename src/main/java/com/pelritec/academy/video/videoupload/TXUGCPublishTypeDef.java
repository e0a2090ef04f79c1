package com.pelritec.academy.video.videoupload;

/**
 * Types of the short-video publisher: what to upload, progress and result callbacks, and the result.
 */
public class TXUGCPublishTypeDef {

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static class TXPublishParam {
        /** Upload signature handed out by the server */
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        /** 0 on success */
        public int retCode;
        public String descMsg;
        public String videoURL;
        public String coverURL;
    }
}
