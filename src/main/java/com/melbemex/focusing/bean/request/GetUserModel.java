/*
 * Maps the profile answer onto status, message and one ListBean holding every profile field. No
 * constructor or setter exists, so each value comes only from reflective deserialization and the
 * object cannot be edited afterwards; a changed profile needs a newly parsed instance.
 */
package com.melbemex.focusing.bean.request;

import java.io.Serializable;

/**
 * A user's profile (getUser). Counters and amounts are Strings, as the screens show them; sex,
 * is_audit and audit_type are numbers.
 */
public class GetUserModel implements Serializable {

    private int status;
    private String info;
    /**
     * A single ListBean, not a list.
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
        /**
         * uid is a String; compare it with equals rather than ==.
         */
        private String uid;
        private String nickname;
        private String mobile;
        private String headpic;
        /**
         * An int, so a missing value reads as 0; its other values are not defined here.
         */
        private int sex;
        private String address;
        private String birthdate;
        /**
         * The counters and amounts from exps through ret are Strings; parse them before comparing
         * or adding, since as text "9" sorts after "10".
         */
        private String exps;
        private String wallet;
        private String level;
        private String scores;
        /**
         * is_audit and audit_type are ints that also fall back to 0 when absent.
         */
        private int is_audit;
        private int audit_type;
        private String focus;
        private String fun;
        private String fav;
        private String fee;
        private String ret;
        /**
         * signkey, ycode and mcode are passed through as plain Strings; nothing in this class uses
         * them.
         */
        private String signkey;
        private String ycode;
        private String mcode;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadpic() {
            return headpic;
        }

        public int getSex() {
            return sex;
        }

        public String getAddress() {
            return address;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getExps() {
            return exps;
        }

        public String getWallet() {
            return wallet;
        }

        public String getLevel() {
            return level;
        }

        public String getScores() {
            return scores;
        }

        public int getIs_audit() {
            return is_audit;
        }

        public int getAudit_type() {
            return audit_type;
        }

        public String getFocus() {
            return focus;
        }

        public String getFun() {
            return fun;
        }

        public String getFav() {
            return fav;
        }

        public String getFee() {
            return fee;
        }

        public String getRet() {
            return ret;
        }

        public String getSignkey() {
            return signkey;
        }

        public String getYcode() {
            return ycode;
        }

        public String getMcode() {
            return mcode;
        }
    }
}
