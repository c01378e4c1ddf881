/* Stand-in for OkGo 2.x (not served by a registry): only the members this app calls, written from its callers. */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of BaseRequest.execute. onBefore runs at once on the calling thread; convertSuccess and
 * parseError on a worker thread; the others are posted to the main looper, in this order:
 * success: onSuccess, onAfter; failure: onError, onAfter; REQUEST_FAILED_READ_CACHE failure:
 * onError, onCacheSuccess or onCacheError, onAfter; FIRST_CACHE_THEN_REQUEST: onCacheSuccess or
 * onCacheError first, then the network outcome.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    public void onCacheSuccess(T t, Call call) {
    }

    public void onError(Call call, Response response, Exception e) {
    }

    public void onCacheError(Call call, Exception e) {
    }

    public void parseError(Call call, Exception e) {
    }

    public void onAfter(T t, Exception e) {
        if (e != null) e.printStackTrace();
    }
}
