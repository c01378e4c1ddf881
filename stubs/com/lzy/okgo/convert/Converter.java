/* Stand-in for OkGo 2.x (not served by a registry): only the members this app calls, written from its callers. */
package com.lzy.okgo.convert;

/** Turns a network response into the callback's type; called on a worker thread. */
public interface Converter<T> {
    T convertSuccess(okhttp3.Response response) throws Exception;
}
