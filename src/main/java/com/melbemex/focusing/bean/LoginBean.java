/*
 * Carries the answer of sign-in and profile edits: a status, a message and the user record. The
 * user record holds identity, profile, counters and keys. Every class here is Serializable, so the
 * user can be stored or passed between screens as one object. There are no setters, so an updated
 * profile arrives as a new LoginBean rather than as a change to an old one.
 */
package com.melbemex.focusing.bean;

import java.io.Serializable;

/**
 * The answer of login and editUser: status (1 is success), the message, and the signed-in user.
 */
public class LoginBean implements Serializable {

    private int status;
    private String info;
    /**
     * Null unless filled, so a failed answer may carry a status and message with no user, and
     * callers read the status first.
     */
    private UserBean user;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean implements Serializable {
        private String uid;
        private String nickname;
        private String mobile;
        private String headpic;
        /**
         * sex and is_audit are ints while the other fields are strings, so a value that was never
         * filled reads as 0 rather than null.
         */
        private int sex;
        private String birthdate;
        private String exps;
        /**
         * wallet, exps and level are kept as strings, so arithmetic on them needs a parse first.
         */
        private String wallet;
        private String level;
        private int is_audit;
        private String focus;
        private String fun;
        private String fav;
        /**
         * signkey and mcode belong to the user object, so they are written out along with it
         * whenever the user is serialized.
         */
        private String signkey;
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

        public int getIs_audit() {
            return is_audit;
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

        public String getSignkey() {
            return signkey;
        }

        public String getMcode() {
            return mcode;
        }
    }
}
