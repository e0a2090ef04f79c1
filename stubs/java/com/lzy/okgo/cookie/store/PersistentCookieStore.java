// Stand-in for OkGo 2's PersistentCookieStore, written for this app: an OkHttp cookie jar that keeps cookies in
// SharedPreferences (one entry per host, cookies in Set-Cookie form), or in memory before OkGo.init.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {
    private final Map<String, Map<String, Cookie>> byHost = new HashMap<>();
    private final SharedPreferences sp;

    public PersistentCookieStore() {
        Context c = OkGo.getContext();
        sp = c == null ? null : c.getSharedPreferences("okgo_cookies", Context.MODE_PRIVATE);
        if (sp == null) return;
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            HttpUrl url = HttpUrl.parse("http://" + e.getKey() + "/");
            if (url == null) continue;
            for (String line : String.valueOf(e.getValue()).split("\n")) {
                Cookie ck = Cookie.parse(url, line);
                if (ck != null) put(e.getKey(), ck);
            }
        }
    }

    private void put(String host, Cookie ck) {
        Map<String, Cookie> m = byHost.get(host);
        if (m == null) byHost.put(host, m = new LinkedHashMap<>());
        m.put(ck.name() + "@" + ck.domain() + ck.path(), ck);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie ck : cookies) put(url.host(), ck);
        Map<String, Cookie> m = byHost.get(url.host());
        StringBuilder sb = new StringBuilder();
        long now = System.currentTimeMillis();
        for (java.util.Iterator<Cookie> it = m.values().iterator(); it.hasNext(); ) {
            Cookie ck = it.next();
            if (ck.expiresAt() < now) it.remove();
            else if (ck.persistent()) sb.append(sb.length() > 0 ? "\n" : "").append(ck);
        }
        if (sp != null) sp.edit().putString(url.host(), sb.toString()).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map<String, Cookie> m : byHost.values())
            for (Cookie ck : m.values()) if (ck.expiresAt() >= now && ck.matches(url)) out.add(ck);
        return out;
    }
}
