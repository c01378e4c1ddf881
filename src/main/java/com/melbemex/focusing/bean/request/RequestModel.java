package com.melbemex.focusing.bean.request;

import java.io.Serializable;

/**
 * The plain answer of an action: its status (1 is success) and the message to show.
 */
public class RequestModel implements Serializable {

    /**
     * status reads as 0 when the answer has none, so a missing status never reads as success.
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
