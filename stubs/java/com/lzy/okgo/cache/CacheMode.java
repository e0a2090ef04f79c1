// Stand-in for OkGo 2's CacheMode, written for this app: only the modes it names.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Never reads or writes the cache. */
    NO_CACHE,
    /** Stores each good reply; when a request fails the stored reply goes to onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE
}
