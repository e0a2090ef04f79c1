// Working stand-in for the Tencent COS client (com.tencent.cos): putObject uploads the file (raw bytes,
// HTTP POST over OkHttp) to the academy server stand-in at <academy.cos.host>cos/<cos path> and answers
// the URL that reads it back (GET, same URL).
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class COSClient {
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Ignores appid, config and persistenceId, unlike the Tencent COS client, which uses the app
     * id and region endpoint to address the upload.
     */
    public COSClient(Context context, String appid, COSClientConfig config, String persistenceId) {
    }

    /** Runs on the calling thread and reports through the request's listener. */
    public PutObjectResult putObject(final PutObjectRequest request) {
        // Uploads go to the host in the academy.cos.host system property, not to Tencent's COS
        // servers; if the property is unset, the call fails through onFailed.
        String host = System.getProperty("academy.cos.host");
        String url = host + "cos/"
                + request.getCosPath().replaceFirst("^/+", "");
        final File file = new File(request.getSrcPath());
        RequestBody body = new RequestBody() {
            public MediaType contentType() {
                return MediaType.get("application/octet-stream");
            }

            public long contentLength() {
                return file.length();
            }

            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length(), done = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        sink.write(buf, 0, n);
                        done += n;
                        if (request.getListener() != null) request.getListener().onProgress(request, done, total);
                    }
                }
            }
        };
        PutObjectResult result = new PutObjectResult();
        if (host == null) {
            COSResult failed = new COSResult();
            failed.code = -1;
            failed.msg = "academy.cos.host is not set";
            if (request.getListener() != null) request.getListener().onFailed(request, failed);
            result.code = failed.code;
            result.msg = failed.msg;
            return result;
        }
        try (Response response = HTTP.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
            result.code = 0;
            result.msg = "SUCCESS";
            result.access_url = result.url = result.resource_path = url;
        } catch (Exception e) {
            COSResult failed = new COSResult();
            failed.code = -1;
            failed.msg = String.valueOf(e.getMessage());
            if (request.getListener() != null) request.getListener().onFailed(request, failed);
            result.code = failed.code;
            result.msg = failed.msg;
            return result;
        }
        if (request.getListener() != null) request.getListener().onSuccess(request, result);
        return result;
    }
}
