package com.melbemex.focusing.callback;

import android.app.Activity;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * A DialogCallback whose answer is parsed from JSON into the type argument of the subclass, e.g.
 * {@code new CacheCallBackModel<WalletModel>(this) {...}}.
 */
public abstract class DialogCallbackModel<T> extends DialogCallback<T> {

    public DialogCallbackModel(Activity activity) {
        super(activity);
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        // This reads T from the direct generic superclass, so only a direct subclass with a
        // concrete type argument works. A raw subclass, or a subclass of a subclass, fails this
        // cast.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T t = new Gson().fromJson(response.body().charStream(), type);
        // The body has been read in full, so closing here frees the connection.
        response.close();
        return t;
    }
}
