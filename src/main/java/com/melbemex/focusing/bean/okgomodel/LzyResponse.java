/*
 * Serializable generic envelope of a code, a message and a typed payload in public fields, with a
 * fixed serialVersionUID.
 */
package com.melbemex.focusing.bean.okgomodel;

import java.io.Serializable;

/**
 * 用于解析具体服务器返回数据的类，如：{'code':0, 'msg':'请求成功', 'data':T}
 */
public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;
}
