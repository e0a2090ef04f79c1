// Stand-in for OkGo 2's callback base, written for this app: the hooks its StringCallback/FileCallback subclasses
// override. convertSuccess runs on the OkHttp thread; the others run on the main thread (onBefore on the caller's).
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    public void onBefore(BaseRequest request) {}

    /** Turns every HTTP reply (any status) into the result; a non-2xx status then goes to onError. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onCacheSuccess(T t, Call call) {}

    /** response is null when no reply came. */
    public void onError(Call call, Response response, Exception e) {}

    public void onAfter(T t, Exception e) {}

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {}
}
