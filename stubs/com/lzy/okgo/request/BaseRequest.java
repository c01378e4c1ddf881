/* Stand-in for OkGo 2.x (not served by a registry): only the members this app calls, written from its callers. */
package com.lzy.okgo.request;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A request being built: url, tag, cache mode and parameters. R is the concrete request type, so
 * chained calls keep it. Parameters with a null key or value are left out.
 */
public abstract class BaseRequest<R extends BaseRequest> {

    final String url;
    Object tag;
    CacheMode cacheMode = CacheMode.NO_CACHE;
    /** Text parameters in the order given; a key holds several values when added with isReplace false. */
    final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
        return self();
    }

    /** isReplace (default true): the value replaces earlier ones of the key; false adds one more. */
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
            List<String> values = params.get(key);
            if (values == null || replace) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value);
        }
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /**
     * Calls callback.onBefore(this) at once on this thread (it may still add parameters), then
     * sends the request on a worker thread and posts the outcome to the main looper.
     */
    public <T> void execute(AbsCallback<T> callback) {
        callback.onBefore(this);
        RequestCall.start(this, callback);
    }

    /** The HTTP request, built after onBefore. */
    abstract okhttp3.Request buildRequest();

    /** The cache key: url and the parameters sorted by name. */
    String cacheKey() {
        StringBuilder key = new StringBuilder(url);
        appendSorted(key, params);
        return key.toString();
    }

    static void appendSorted(StringBuilder key, Map<String, ? extends List<?>> map) {
        for (Map.Entry<String, ? extends List<?>> e : new TreeMap<String, List<?>>(map).entrySet()) {
            for (Object v : e.getValue()) {
                key.append('\n').append(e.getKey()).append('=').append(v);
            }
        }
    }
}
