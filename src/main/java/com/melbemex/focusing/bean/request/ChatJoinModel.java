/*
 * Holds one page of circles, used for both the user's own circles and the general circle list.
 * Each entry has the id, title and picture as strings. The list is null until filled, and all
 * classes are Serializable.
 */
package com.melbemex.focusing.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * One page of circles (myQuan, quanlist): id, title and picture of each.
 */
public class ChatJoinModel implements Serializable {

    private int status;
    private String info;
    /**
     * Has no empty default, so a page with nothing in it may come back null rather than empty.
     */
    private List<ListBean> list;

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
        private String pics;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPics() {
            return pics;
        }
    }
}
