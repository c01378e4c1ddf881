/*
 * Holds one page of 优品 products: the answer's status and message, then a list of entries, each
 * with its own author record. All three classes are Serializable, so the page, a single entry or
 * an author can be put whole into an Intent extra or a Bundle. No field has a setter, so the
 * values are only what filled them.
 */
package com.melbemex.focusing.activity.sproduct.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of 优品 products (getYou), each with its author.
 */
public class YouBean implements Serializable {

    private int status;
    private String info;
    /**
     * Starts as an empty list, so getList returns an empty list rather than null unless something
     * replaces the field.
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
        private String vid;
        private String title;
        private int is_original;
        private String fnum;
        private String pic;
        /**
         * The author of this entry. It stays null unless filled, so callers check it before
         * reading the uid, nickname or head picture.
         */
        private UserBean user;

        public String getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_original() {
            return is_original;
        }

        public String getFnum() {
            return fnum;
        }

        public String getPic() {
            return pic;
        }

        public UserBean getUser() {
            return user;
        }
    }

    public static class UserBean implements Serializable {
        private String uid;
        private String nickname;
        private String headpic;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpic() {
            return headpic;
        }
    }
}
