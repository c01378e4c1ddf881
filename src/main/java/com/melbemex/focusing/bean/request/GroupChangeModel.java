package com.melbemex.focusing.bean.request;

import java.io.Serializable;

/**
 * The answer to editing a circle (editquan): status, message and the cover's address.
 */
public class GroupChangeModel implements Serializable {

    private int status;
    private String info;
    /**
     * Unlike the answer to addquan, there is no sdata here, so editing returns no qid.
     */
    private String pics;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getPics() {
        return pics;
    }
}
