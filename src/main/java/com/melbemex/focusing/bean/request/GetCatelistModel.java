/*
 * Maps one category's page of posts onto status, message and ListBean rows; the counters click and
 * cnum stay Strings, and each row carries a list of image addresses.
 */
package com.melbemex.focusing.bean.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The posts of one ranking category (getCatelist with cid).
 */
public class GetCatelistModel implements Serializable {

    private int status;
    private String info;
    /**
     * Initialised empty, so it reads as an empty list when nothing fills it.
     */
    private List<ListBean> list = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String summary;
        private String click;
        private String cnum;
        /**
         * Also starts empty rather than null, so a caller can take its size without a null check
         * when nothing filled it.
         */
        private List<String> imgs = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getClick() {
            return click;
        }

        public String getCnum() {
            return cnum;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
