package com.melbemex.focusing.bean.request;

import java.io.Serializable;

/**
 * The answer of payCoin with paytype alipay: data is the signed order string handed to PayTask.
 */
public class PayCoinAliModel implements Serializable {

    private int status;
    private String info;
    /**
     * Pass the string on unchanged, because altering it breaks its signature.
     */
    private String data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getData() {
        return data;
    }
}
