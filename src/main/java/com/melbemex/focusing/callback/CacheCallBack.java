/*
 * String-typed request callback that inherits the optional progress dialog from DialogCallback and
 * otherwise only logs. convertSuccess reads the response body as a String and closes the response.
 * The four outcome hooks log the request method and URL, tagged with whether the data came from
 * cache; only onError also runs the parent handler.
 */
package com.melbemex.focusing.callback;

import android.app.Activity;

import com.lzy.okgo.convert.StringConvert;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

public class CacheCallBack extends DialogCallback<String> {

    public CacheCallBack(Activity activity) {
        super(activity);

    }


    public CacheCallBack(Activity activity, boolean isLoading) {
        super(activity, isLoading);
    }

    public CacheCallBack(Activity activity, boolean isLoading, String tip) {
        super(activity, isLoading, tip);
    }

    @Override
    public String convertSuccess(Response response) throws Exception {
        String strResponse = StringConvert.create().convertSuccess(response);
        // Closes the response once its body has been read into the string, freeing its resources;
        // the body cannot be read again afterwards.
        response.close();
        return strResponse;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        Logger.d("请求成功  是否来自缓存：" + false + "  请求方式：" + call.request().method() + "\nurl：" + call.request().url());
    }

    @Override
    public void onCacheSuccess(String s, Call call) {
        Logger.d("缓存数据  是否来自缓存：" + true + "  请求方式：" + call.request().method() + "\nurl：" + call.request().url());
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Logger.e("请求出错  是否来自缓存：" + false + "  请求方式：" + call.request().method() + "\nurl：" + call.request().url());
    }

    @Override
    public void onCacheError(Call call, Exception e) {
        Logger.e("缓存错误  是否来自缓存：" + true + "  请求方式：" + call.request().method() + "\nurl：" + call.request().url());
    }
}
