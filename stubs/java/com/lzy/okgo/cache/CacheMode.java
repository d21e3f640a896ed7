package com.lzy.okgo.cache;

/**
 * Stand-in for the unserved OkGo library's cache modes. Accepted by the requests; no caching is
 * done, every request goes to the network and delivers one reply.
 */
public enum CacheMode {
    DEFAULT, NO_CACHE, FIRST_CACHE_THEN_REQUEST
}
