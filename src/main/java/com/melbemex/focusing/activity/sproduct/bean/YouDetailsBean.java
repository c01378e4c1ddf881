package com.melbemex.focusing.activity.sproduct.bean;

import com.melbemex.focusing.bean.request.DetailsModel;

/**
 * The detail of a 优品 product (details, kind 8); its fields are those of any post's detail.
 */
public class YouDetailsBean {

    private int status;
    private String info;
    /**
     * Reuses the post detail's row, so a change to DetailsModel.ListBean changes what this answer
     * reads.
     */
    private DetailsModel.ListBean list;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public DetailsModel.ListBean getList() {
        return list;
    }
}
