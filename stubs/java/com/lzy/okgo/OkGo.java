// Stand-in for OkGo 2 (com.lzy.okgo.OkGo), written for this app from how it calls it: one OkHttp client with the
// global settings MyApplication makes, request factories, cancel by tag, a small text cache and the main-thread poster.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static OkGo instance;
    private static Context context;
    private static Handler main;
    private static final Map<String, String> memCache = new HashMap<>();

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private Interceptor logging;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private volatile int retryCount = 0;

    private OkGo() {
        builder.addInterceptor(chain -> {
            IOException last = null;
            for (int i = 0; i <= retryCount; i++) {
                try {
                    return chain.proceed(chain.request());
                } catch (IOException e) {
                    last = e;
                    if (chain.call().isCanceled()) break;
                }
            }
            throw last;
        });
    }

    public static void init(Application app) { context = app; }

    /**
     * Gives null before init() in this stub, where OkGo 2 throws an IllegalStateException instead.
     */
    public static Context getContext() { return context; }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static GetRequest get(String url) { return new GetRequest(url); }

    public static PostRequest post(String url) { return new PostRequest(url); }

    /** Runs r on the Android main looper. */
    public static synchronized void runOnMain(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = builder.build();
        return client;
    }

    /** Logs each request once: a later call replaces the logging interceptor of an earlier one. */
    public synchronized OkGo debug(String tag, final Level level, boolean logException) {
        // The logException argument is ignored in this stub, while in OkGo 2 it turns on the
        // logging of exceptions the library catches.
        final Logger log = Logger.getLogger(tag);
        if (logging != null) builder.networkInterceptors().remove(logging);
        logging = chain -> {
            Request rq = chain.request();
            log.log(level, "--> " + rq.method() + " " + rq.url());
            Response rs = chain.proceed(rq);
            log.log(level, "<-- " + rs.code() + " " + rq.url());
            return rs;
        };
        builder.addNetworkInterceptor(logging);
        client = null;
        return this;
    }

    public synchronized OkGo setConnectTimeout(long ms) { builder.connectTimeout(ms, TimeUnit.MILLISECONDS); client = null; return this; }

    public synchronized OkGo setReadTimeOut(long ms) { builder.readTimeout(ms, TimeUnit.MILLISECONDS); client = null; return this; }

    public synchronized OkGo setWriteTimeOut(long ms) { builder.writeTimeout(ms, TimeUnit.MILLISECONDS); client = null; return this; }

    public OkGo setCacheMode(CacheMode mode) { cacheMode = mode; return this; }

    public CacheMode getCacheMode() { return cacheMode; }

    /** Cache lifetime in ms; -1 never expires. */
    public OkGo setCacheTime(long ms) { cacheTime = ms; return this; }

    /** Extra attempts after an I/O failure. */
    public OkGo setRetryCount(int n) { retryCount = n; return this; }

    public synchronized OkGo setCookieStore(CookieJar jar) { builder.cookieJar(jar); client = null; return this; }

    public static void cancelTag(Object tag) {
        OkHttpClient c = getInstance().getOkHttpClient();
        for (Call call : c.dispatcher().queuedCalls()) if (tag != null && tag.equals(call.request().tag())) call.cancel();
        for (Call call : c.dispatcher().runningCalls()) if (tag != null && tag.equals(call.request().tag())) call.cancel();
    }

    // ---- text cache for CacheMode: SharedPreferences once init() has run, memory before that ----
    private static SharedPreferences prefs() { return context == null ? null : context.getSharedPreferences("okgo_cache", Context.MODE_PRIVATE); }

    public static synchronized void putCache(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp == null) { memCache.put(key, value); return; }
        sp.edit().putString(key, value).putLong(key + "@time", System.currentTimeMillis()).apply();
    }

    public static synchronized String getCache(String key) {
        SharedPreferences sp = prefs();
        if (sp == null) return memCache.get(key);
        long age = System.currentTimeMillis() - sp.getLong(key + "@time", 0);
        long life = getInstance().cacheTime;
        return life >= 0 && age > life ? null : sp.getString(key, null);
    }
}
