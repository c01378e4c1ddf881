/*
 * Lists the users who entered the current user's invitation code: status, message and one entry
 * per user, with head picture, nickname, time and score. The list starts empty, so callers can
 * iterate it without a null check. Both classes are Serializable.
 */
package com.melbemex.focusing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The users who entered my invitation code (yqlist), with the points each one gave.
 */
public class InvitationJaonBean implements Serializable {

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
        private String headpic;
        private String nickname;
        private String addtime;
        /**
         * A string rather than a number, so showing it needs no conversion, but adding scores up
         * needs a parse.
         */
        private String score;

        public String getHeadpic() {
            return headpic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getScore() {
            return score;
        }
    }
}
