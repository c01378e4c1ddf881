/*
 * Holds the notices answer: status, message and a list of notices, each with its id, title and
 * time as strings. The classes are not Serializable, so a notice cannot be put into a Bundle as an
 * object.
 */
package com.melbemex.focusing.bean;

import java.util.List;

/**
 * The answer of notices: the message and the user's notices, newest first.
 */
public class MsgBean {

    private int status;
    private String info;
    /**
     * Null until filled, since there is no empty-list default here.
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

    public static class ListBean {
        private String id;
        private String title;
        private String addtime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
