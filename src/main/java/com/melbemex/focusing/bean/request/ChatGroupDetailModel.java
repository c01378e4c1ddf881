/*
 * Holds one circle's details: status, message and a single record. That record holds the id,
 * title, summary, types, address, picture, two int flags and the members' avatars. All classes are
 * Serializable, so the record can be passed on to another screen. The flags and avatars tell a
 * screen whether the viewer owns or has joined the circle and which faces to show.
 */
package com.melbemex.focusing.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * The details of one circle (quandetail): its fields, whether the user owns it (is_mine 1) or has
 * joined it (is_add 1), and the members' avatars.
 */
public class ChatGroupDetailModel implements Serializable {

    private int status;
    private String info;
    /**
     * A single record, not a list, despite the name. It is null until filled.
     */
    private ListBean list;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String summary;
        private String types;
        private String address;
        /**
         * One picture string, unlike the avatar list below.
         */
        private String pics;
        /**
         * Ints, so an unfilled flag reads as 0, the same as not owner and not joined.
         */
        private int is_mine;
        private int is_add;
        /**
         * Only the head picture of each member is carried. Names and ids come from the member list
         * answer.
         */
        private List<UserBean> user;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getTypes() {
            return types;
        }

        public String getAddress() {
            return address;
        }

        public String getPics() {
            return pics;
        }

        public int getIs_mine() {
            return is_mine;
        }

        public int getIs_add() {
            return is_add;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public static class UserBean implements Serializable {
            private String headpic;

            public String getHeadpic() {
                return headpic;
            }
        }
    }
}
