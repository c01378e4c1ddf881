/*
 * Serializable generic envelope with an int code, a String error field and a typed body, all
 * public, plus a fixed serialVersionUID.
 */
package com.melbemex.focusing.bean.okgomodel;

import java.io.Serializable;

public class NewsResponse<T> implements Serializable {

    public int showapi_res_code;
    public String showapi_res_error;
    public T showapi_res_body;

    private static final long serialVersionUID = -686453405647539973L;


}
