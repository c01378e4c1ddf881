package com.melbemex.focusing.bean.request;

/**
 * The answer to a scored comment (addComments with a score).
 */
public class CommentModel {

    /**
     * A comment answer carries only status and info, no payload.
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
