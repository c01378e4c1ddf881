/*
 * Maps a user list answer onto status, message and ListBean rows of uid, nickname, head picture
 * and a follow flag.
 */
package com.melbemex.focusing.bean.request;

import java.util.List;

/**
 * My fans or the users I follow (getFocus); is_focus says whether I follow each.
 */
public class MinFensModel {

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

    public static class ListBean {
        private String uid;
        private String nickname;
        private String headpic;
        /**
         * The only settable field, so the follow state of a row can be flipped on the held object
         * after a follow or unfollow without reloading the list.
         */
        private int is_focus;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }
    }
}
