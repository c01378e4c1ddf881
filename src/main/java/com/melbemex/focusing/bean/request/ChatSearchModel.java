/*
 * Holds one page of users found by a search. Each entry has the uid, nickname and head picture as
 * strings. The list is null until filled, and both classes are Serializable, so a found user can
 * be passed on to another screen.
 */
package com.melbemex.focusing.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * One page of users found by a search (sqUser): uid, nickname and head picture of each.
 */
public class ChatSearchModel implements Serializable {

    private int status;
    private String info;
    /**
     * Callers check for null before counting results, since no empty list is set here.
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
