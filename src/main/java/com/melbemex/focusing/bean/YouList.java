/*
 * Holds the user's 优品 purchases: status, message and one entry per order. Each entry has a
 * picture, order number, product name, amount and time, all as strings. The list starts empty and
 * both classes are Serializable, so an order can be handed to another screen whole.
 */
package com.melbemex.focusing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's 优品 purchases (buyYoulist): picture, order number, product, amount and time of each.
 */
public class YouList implements Serializable {

    private int status;
    private String info;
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
        private String img;
        private String ordernum;
        private String proname;
        /**
         * Text, not a number, so a total or comparison needs a parse first.
         */
        private String amount;
        private String addtime;

        public String getImg() {
            return img;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getProname() {
            return proname;
        }

        public String getAmount() {
            return amount;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
