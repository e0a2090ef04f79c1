/*
 * Uploads a video and then its cover to cloud storage as a chain. The video's success callback
 * starts the cover upload, and the cover's success builds one result holding both URLs. Any
 * missing path, or any failed, cancelled or URL-less upload, stops the chain and reports a result
 * with retCode -1 instead. Progress is reported only for the video. The listener is read at
 * callback time, so setListener should run before publishVideo; with no listener, results are
 * dropped.
 */
package com.pelritec.academy.video.videoupload;

import android.content.Context;

import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;

/**
 * Publishes a short video: uploads the video, then its cover, to cloud storage and reports both URLs.
 */
public class TXUGCPublish {
    private final COSClient cos;
    private final String appid;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String appid) {
        this.appid = appid;
        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH);
        cos = new COSClient(context, appid, config, null);
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public void publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        // Both uploads use the same signature.
        upload(param.videoPath, param.signature, true, new Uploaded() {
            @Override
            public void done(final String videoUrl) {
                // The cover upload starts only once the video's URL is known, so a failed video
                // means the cover is never sent.
                upload(param.coverPath, param.signature, false, new Uploaded() {
                    @Override
                    public void done(String coverUrl) {
                        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                        result.videoURL = videoUrl;
                        result.coverURL = coverUrl;
                        result.descMsg = "publish success";
                        complete(result);
                    }
                });
            }
        });
    }

    /**
     * Hands the uploaded file's URL on to the next step of the chain.
     */
    private interface Uploaded {
        void done(String url);
    }

    private void upload(String path, String sign, final boolean progress, final Uploaded next) {
        // A null path, e.g. a cover that could not be made, ends the publish with a failure
        // result.
        if (path == null) {
            fail("no file to upload");
            return;
        }
        PutObjectRequest request = new PutObjectRequest();
        request.setBucket("edubot");
        // Remote path is the app id as folder, then the current milliseconds, an underscore and
        // the local file name; the time prefix keeps two uploads of the same name apart.
        request.setCosPath("/" + appid + "/" + System.currentTimeMillis() + "_" + new File(path).getName());
        request.setSrcPath(path);
        request.setSign(sign);
        request.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                PutObjectResult r = (PutObjectResult) cosResult;
                if (r == null || r.access_url == null) {
                    fail("upload answered no url");
                } else {
                    next.done(r.access_url);
                }
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                // The library's message is passed through; String.valueOf turns a null msg into
                // "null".
                fail(cosResult == null ? "upload failed" : String.valueOf(cosResult.msg));
            }

            @Override
            public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
                // Only the video upload passes true, so the cover's bytes are not reported.
                if (progress && listener != null) {
                    listener.onPublishProgress(currentSize, totalSize);
                }
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                fail("upload cancelled");
            }
        });
        cos.putObject(request);
    }

    private void fail(String msg) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = -1;
        result.descMsg = msg;
        complete(result);
    }

    /**
     * Every outcome, success or failure, ends here.
     */
    private void complete(TXUGCPublishTypeDef.TXPublishResult result) {
        if (listener != null) {
            listener.onPublishComplete(result);
        }
    }
}
