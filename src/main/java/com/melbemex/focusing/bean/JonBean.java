package com.melbemex.focusing.bean;

import java.io.Serializable;

/**
 * The answer of setycode: status, message and the points the accepted invitation code gave.
 */
public class JonBean implements Serializable {

    private int status;
    private String info;
    /**
     * The points are a string; parse before using them as a number.
     */
    private String socre;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getSocre() {
        return socre;
    }
}
