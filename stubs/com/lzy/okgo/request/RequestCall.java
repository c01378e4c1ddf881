/* Stand-in for OkGo 2.x (not served by a registry): the engine behind BaseRequest.execute and OkGo.cancelTag. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One executed request: runs on a worker thread of a shared pool over one shared OkHttpClient,
 * keeps the in-memory response cache, and posts the callbacks to the main looper. A request
 * cancelled by tag stops its call and drops the callbacks it has not delivered yet.
 */
public final class RequestCall<T> implements Runnable {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
        private int count;

        @Override
        public synchronized Thread newThread(Runnable r) {
            Thread t = new Thread(r, "OkGo-worker-" + (++count));
            t.setDaemon(true);
            return t;
        }
    });

    /** Successful bodies by cache key. */
    private static final Map<String, Cached> CACHE = new ConcurrentHashMap<>();

    /** Requests started and not finished, for cancelTag. */
    private static final List<RequestCall<?>> ACTIVE = new ArrayList<>();

    /**
     * The cache kept by this stub lives only in memory, so every stored body is lost when the
     * process ends, unlike OkGo 2.x, which keeps its response cache in an SQLite database that
     * outlives the process.
     */
    private static final class Cached {
        final byte[] body;
        final MediaType type;

        Cached(byte[] body, MediaType type) {
            this.body = body;
            this.type = type;
        }
    }

    private final Object tag;
    private final CacheMode mode;
    private final String key;
    private final AbsCallback<T> callback;
    private final Call call;
    private final Handler main;
    private volatile boolean canceled;

    private RequestCall(BaseRequest<?> request, AbsCallback<T> callback) {
        this.tag = request.tag;
        this.mode = request.cacheMode;
        this.key = request.cacheKey();
        this.callback = callback;
        this.call = CLIENT.newCall(request.buildRequest());
        this.main = new Handler(Looper.getMainLooper());
    }

    static <T> void start(BaseRequest<?> request, AbsCallback<T> callback) {
        RequestCall<T> rc = new RequestCall<>(request, callback);
        synchronized (ACTIVE) {
            ACTIVE.add(rc);
        }
        WORKERS.execute(rc);
    }

    /** Cancels every active request whose tag equals this one. */
    public static void cancelTag(Object tag) {
        if (tag == null) return;
        List<RequestCall<?>> hit = new ArrayList<>();
        synchronized (ACTIVE) {
            for (RequestCall<?> rc : ACTIVE) {
                if (tag.equals(rc.tag)) hit.add(rc);
            }
            ACTIVE.removeAll(hit);
        }
        for (RequestCall<?> rc : hit) {
            rc.canceled = true;
            rc.call.cancel();
        }
    }

    private boolean usesCache() {
        return mode == CacheMode.REQUEST_FAILED_READ_CACHE || mode == CacheMode.IF_NONE_CACHE_REQUEST
                || mode == CacheMode.FIRST_CACHE_THEN_REQUEST;
    }

    private void finish() {
        synchronized (ACTIVE) {
            ACTIVE.remove(this);
        }
    }

    /** Posts work to the main looper; it is dropped if the request is cancelled before it runs. */
    private void deliver(final Runnable work, final boolean last) {
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!canceled) work.run();
                } finally {
                    if (last) finish();
                }
            }
        });
    }

    @Override
    public void run() {
        if (canceled) {
            finish();
            return;
        }
        Cached cached = usesCache() ? CACHE.get(key) : null;
        if (mode == CacheMode.IF_NONE_CACHE_REQUEST && cached != null) {
            try {
                final T t = callback.convertSuccess(cachedResponse(cached));
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCacheSuccess(t, call);
                        callback.onAfter(t, null);
                    }
                }, true);
                return;
            } catch (Exception e) {
                // an unreadable cached body: ask the network instead
            }
        }
        if (mode == CacheMode.FIRST_CACHE_THEN_REQUEST) deliverCache(cached, false, null);
        Response response = null;
        try {
            Response raw = call.execute();
            byte[] bytes;
            MediaType type;
            try {
                ResponseBody rawBody = raw.body();
                type = rawBody == null ? null : rawBody.contentType();
                bytes = rawBody == null ? new byte[0] : rawBody.bytes();
            } finally {
                raw.close();
            }
            response = raw.newBuilder().body(ResponseBody.create(type, bytes)).build();
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code() + " " + response.message()
                        + " for " + call.request().url());
            }
            final T t = callback.convertSuccess(response);
            if (usesCache()) CACHE.put(key, new Cached(bytes, type));
            final Response answer = response;
            deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(t, call, answer);
                    callback.onAfter(t, null);
                }
            }, true);
        } catch (Exception e) {
            if (canceled) {
                finish();
                return;
            }
            fail(e, response);
        }
    }

    private void fail(final Exception e, final Response response) {
        callback.parseError(call, e);
        if (mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, response, e);
                }
            }, false);
            deliverCache(CACHE.get(key), true, e);
        } else {
            deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, response, e);
                    callback.onAfter(null, e);
                }
            }, true);
        }
    }

    /**
     * onCacheSuccess with the converted cached body, or onCacheError; then, when last, onAfter
     * with the network failure if the cache could not stand in for it.
     */
    private void deliverCache(Cached cached, final boolean last, final Exception failure) {
        T value = null;
        Exception error = null;
        if (cached == null) {
            error = new IllegalStateException("no cached response for " + call.request().url());
        } else {
            try {
                value = callback.convertSuccess(cachedResponse(cached));
            } catch (Exception e) {
                error = e;
            }
        }
        final T t = value;
        final Exception cacheError = error;
        deliver(new Runnable() {
            @Override
            public void run() {
                if (cacheError == null) {
                    callback.onCacheSuccess(t, call);
                } else {
                    callback.onCacheError(call, cacheError);
                }
                if (last) callback.onAfter(t, cacheError == null ? null : failure);
            }
        }, last);
    }

    private Response cachedResponse(Cached cached) {
        return new Response.Builder()
                .request(call.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(cached.type, cached.body))
                .build();
    }
}
