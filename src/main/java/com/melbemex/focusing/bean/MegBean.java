package com.melbemex.focusing.bean;

/**
 * The answer to a purchase with coins (coinBuy).
 */
public class MegBean {

    /**
     * A purchase answer carries only status and info, no payload.
     */
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
