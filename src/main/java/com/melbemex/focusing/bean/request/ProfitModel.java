/*
 * Maps a post list answer onto status, message and ListBean rows. Unlike GetInfoModel, the
 * counters click, cnum and fnum are ints here and read 0 when absent. The prices shang and reward
 * stay Strings, and the author type is reused from DetailsModel.
 */
package com.melbemex.focusing.bean.request;

import java.util.List;

/**
 * A list of posts (myInfo, history lists): each with its counters, cover, price and author.
 */
public class ProfitModel {

    private int status;
    private String info;
    /**
     * No default value, so it is null unless filled.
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

    public static class ListBean {
        private String id;
        private String vid;
        private String title;
        private String tphoto;
        private String pic;
        private String atime;
        /**
         * shang and reward are Strings as sent; parse them before any arithmetic.
         */
        private String shang;
        private String reward;
        private int click;
        private int cnum;
        private int fnum;
        /**
         * is_pay and is_original are int flags that fall back to 0 when their keys are missing.
         */
        private int is_pay;
        private int is_original;
        /**
         * Declared by DetailsModel; null unless filled.
         */
        private DetailsModel.UserBean user;

        public String getId() {
            return id;
        }

        public String getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }

        public String getTphoto() {
            return tphoto;
        }

        public String getPic() {
            return pic;
        }

        public String getAtime() {
            return atime;
        }

        public String getShang() {
            return shang;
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

        public int getIs_pay() {
            return is_pay;
        }

        public int getIs_original() {
            return is_original;
        }

        public DetailsModel.UserBean getUser() {
            return user;
        }
    }
}
