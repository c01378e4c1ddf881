package com.melbemex.focusing.utils;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * The error handler given to Rx subscriptions: the error is logged and the app goes on.
 */
public class ErrorAction {

    /**
     * Each call makes a new consumer. Errors are only logged, never rethrown or shown to the user.
     */
    public static Consumer<Throwable> error() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("ErrorAction", "error in a subscription", throwable);
            }
        };
    }
}
