/* Stand-in for OkGo 2.x (not served by a registry): only the members this app calls, written from its callers. */
package com.lzy.okgo.convert;

import okhttp3.Response;

/** Reads the whole body as a String (charset from the Content-Type, UTF-8 by default). */
public class StringConvert implements Converter<String> {

    public static StringConvert create() {
        return new StringConvert();
    }

    @Override
    public String convertSuccess(Response value) throws Exception {
        return value.body().string();
    }
}
