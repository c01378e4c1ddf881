/*
 * Typed callback built on DialogCallbackModel whose success and cache-error hooks do nothing. Only
 * a network error is handled: it runs the parent handler and logs the request method and URL.
 */
package com.melbemex.focusing.callback;

import android.app.Activity;

import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

public class CacheCallBackModel<T> extends DialogCallbackModel<T> {

    public CacheCallBackModel(Activity activity) {
        super(activity);

    }


    @Override
    public void onSuccess(T t, Call call, Response response) {

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Logger.e("请求失败  是否来自缓存：" + false + "  请求方式：" + call.request().method() + "\nurl：" + call.request().url());
    }

    @Override
    public void onCacheError(Call call, Exception e) {

    }
}
