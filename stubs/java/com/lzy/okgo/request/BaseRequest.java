// Stand-in for OkGo 2's BaseRequest, written for this app: builder for tag, headers and cache settings, and
// execute(callback), which sends through OkHttp and hands the outcome to the callback on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected String cacheKey;
    protected CacheMode cacheMode;

    protected BaseRequest(String url) { this.url = url; }

    public R tag(Object tag) { this.tag = tag; return (R) this; }

    public R headers(String key, String value) { headers.put(key, value); return (R) this; }

    public R cacheKey(String key) { cacheKey = key; return (R) this; }

    public R cacheMode(CacheMode mode) { cacheMode = mode; return (R) this; }

    public String getUrl() { return url; }

    /** The request body, or null for a GET. */
    protected abstract RequestBody body();

    /** The OkHttp request this builder describes. */
    public Request generateRequest() {
        RequestBody b = body();
        Request.Builder rb = new Request.Builder().url(url).tag(tag).method(b == null ? "GET" : "POST", b);
        for (Map.Entry<String, String> h : headers.entrySet()) if (h.getValue() != null) rb.header(h.getKey(), h.getValue());
        return rb.build();
    }

    public <T> void execute(final AbsCallback<T> cb) {
        final CacheMode mode = cacheMode != null ? cacheMode : OkGo.getInstance().getCacheMode();
        final String key = cacheKey != null ? cacheKey : url;
        cb.onBefore(this);
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        } catch (final RuntimeException e) { // bad URL: reported like a failed request
            OkGo.runOnMain(() -> { cb.onError(null, null, e); cb.onAfter(null, e); });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) { deliver(cb, mode, key, call, null, null, e); }

            @Override
            public void onResponse(Call call, Response response) {
                T t = null;
                Exception ex = null;
                try {
                    t = cb.convertSuccess(response);
                    // Only String results are put in the cache here, whereas OkGo stores a result
                    // of any type in its own cache.
                    if (!response.isSuccessful()) ex = new IOException("HTTP " + response.code() + " " + response.message());
                    else if (t instanceof String && mode != CacheMode.NO_CACHE) OkGo.putCache(key, (String) t);
                } catch (Exception e) {
                    ex = e;
                } finally {
                    response.close();
                }
                deliver(cb, mode, key, call, response, t, ex);
            }
        });
    }

    private static <T> void deliver(final AbsCallback<T> cb, final CacheMode mode, final String key, final Call call,
                                    final Response response, final T t, final Exception ex) {
        OkGo.runOnMain(() -> {
            if (call.isCanceled()) return;
            if (ex == null) {
                cb.onSuccess(t, call, response);
            } else {
                String cached = mode == CacheMode.REQUEST_FAILED_READ_CACHE ? OkGo.getCache(key) : null;
                if (cached != null) cb.onCacheSuccess((T) cached, call);
                cb.onError(call, response, ex);
            }
            cb.onAfter(t, ex);
        });
    }
}
