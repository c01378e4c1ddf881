/* Stand-in for OkGo 2.x (not served by a registry): only the members this app calls, written from its callers. */
package com.lzy.okgo.cache;

/**
 * How a request uses the response cache. DEFAULT and NO_CACHE neither read nor write it; the
 * other three store every successful body under the request's key (url plus sorted params).
 */
public enum CacheMode {
    /** Treated as NO_CACHE: this stand-in keeps no HTTP-header cache. */
    DEFAULT,
    NO_CACHE,
    /** Network first; when it fails, the stored body is replayed through onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE,
    /** The stored body when there is one (no request), else the network. */
    IF_NONE_CACHE_REQUEST,
    /** The stored body first (onCacheSuccess, or onCacheError when none), then the network. */
    FIRST_CACHE_THEN_REQUEST
}
