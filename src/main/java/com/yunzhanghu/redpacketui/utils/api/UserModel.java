/*
 * Gson fills these private fields by name from the getOne JSON, through ReGsonUtil, without
 * needing setters; list carries the user's nickname and headpic.
 */
package com.yunzhanghu.redpacketui.utils.api;

import java.io.Serializable;

/**
 * A user's nickname and head picture (getOne).
 */
public class UserModel implements Serializable {

    private int status;
    private String info;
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

    /**
     * A nested object, left null when the answer lacks it.
     */
    public static class ListBean implements Serializable {
        private String nickname;
        private String headpic;

        public String getNickname() {
            return nickname;
        }

        public String getHeadpic() {
            return headpic;
        }
    }
}
