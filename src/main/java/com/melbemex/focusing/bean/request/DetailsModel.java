/*
 * Holds a post's detail: status, message and one record. The record carries counters, the viewer's
 * state as int flags, and the author. The author's audit defaults to -1, so a missing value falls
 * into the class's none case. Only is_fav has a setter. Neither class is Serializable.
 */
package com.melbemex.focusing.bean.request;

/**
 * The detail of a post (details): counters, the viewer's favourite, follow and payment state, and
 * its author.
 */
public class DetailsModel {

    private int status;
    private String info;
    /**
     * A single record, not a list, despite the name. It is null until filled, so it is checked
     * before any field is read.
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

    public static class ListBean {
        private String type;
        private String title;
        private String addtime;
        private String reward;
        private int click;
        private int cnum;
        private int fnum;
        private int exps;
        /**
         * These flags are ints, so a value that was never filled reads as 0.
         */
        private int is_fav;
        private int is_focus;
        private int is_pay;
        private int is_end;
        private UserBean user;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getReward() {
            return reward;
        }

        public int getClick() {
            return click;
        }

        public int getCnum() {
            return cnum;
        }

        public int getFnum() {
            return fnum;
        }

        public int getExps() {
            return exps;
        }

        public int getIs_fav() {
            return is_fav;
        }

        /**
         * Lets a screen flip is_fav in place after a change, so the page updates without loading
         * the detail again.
         */
        public void setIs_fav(int is_fav) {
            this.is_fav = is_fav;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public int getIs_end() {
            return is_end;
        }

        public UserBean getUser() {
            return user;
        }
    }

    /**
     * The author of a post; audit 0 personal and 1 company verification, other values none.
     */
    public static class UserBean {
        private String uid;
        private String nickname;
        private String headpic;
        /**
         * Starts at -1 so that a missing value means no verification. A default of 0 would read as
         * personal verification.
         */
        private int audit = -1;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public int getAudit() {
            return audit;
        }
    }
}
