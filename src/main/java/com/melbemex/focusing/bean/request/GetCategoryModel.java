/*
 * Maps the category answer onto a status, a message and a list of ListBean rows, each a flat set
 * of four Strings filled by reflective deserialization.
 */
package com.melbemex.focusing.bean.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ranking categories (getCategory): id, title, summary and logo of each.
 */
public class GetCategoryModel implements Serializable {

    private int status;
    private String info;
    /**
     * Starts as an empty list, so an instance whose list is never filled returns an empty list
     * rather than null.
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
        private String logo;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getLogo() {
            return logo;
        }
    }
}
