/*
 * Generic serializable envelope with an integer status, a message and a typed payload, all public
 * fields, plus a multi-line toString.
 */
package com.melbemex.focusing.bean;

import java.io.Serializable;

/**
 * 用于解析具体服务器返回数据的类，如：{'status':0, 'msg':'请求成功', 'data':T}
 */
public class LazyResponse<T> implements Serializable {

    public int status;
    public String msg;
    public T data;

    @Override
    public String toString() {
        // Prints status under the label code, so the output reads code=0 for a status of 0.
        return "LazyResponse{" +
                "\n\tcode=" + status +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }

}
