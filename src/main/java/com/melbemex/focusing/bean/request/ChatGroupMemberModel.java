/*
 * Holds one page of a circle's members: status, message and one entry per member. Each entry has
 * the circle id, user id, an owner flag, nickname and head picture. The list is null until filled,
 * and all classes are Serializable.
 */
package com.melbemex.focusing.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a circle's members (quserlist); is_owner is 1 for the circle's owner.
 */
public class ChatGroupMemberModel implements Serializable {

    private int status;
    private String info;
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
        /**
         * Each entry repeats its circle's id, so a member row alone is enough to know which circle
         * it belongs to.
         */
        private String qid;
        private String uid;
        /**
         * An int, so an unfilled value reads as 0, which means not the owner.
         */
        private int is_owner;
        private String nickname;
        private String headpic;

        public String getQid() {
            return qid;
        }

        public String getUid() {
            return uid;
        }

        public int getIs_owner() {
            return is_owner;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpic() {
            return headpic;
        }
    }
}
