/*
 * Holds the detail of a film or book post: status, message and one record. The record has the
 * type, title, four int counters and is_fav. There is no author and no payment state, unlike
 * DetailsModel. Only is_fav can change after the object is filled.
 */
package com.melbemex.focusing.bean.request;

/**
 * The detail of a film or book post (details, kind 6).
 */
public class DetailsBooksModel {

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

    public static class ListBean {
        private String type;
        private String title;
        /**
         * The counters are ints, so a value that was never filled shows as 0.
         */
        private int click;
        private int cnum;
        private int fnum;
        private int exps;
        private int is_fav;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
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
         * The only setter, so is_fav is the one value a screen can change locally after a change,
         * without loading the detail again.
         */
        public void setIs_fav(int is_fav) {
            this.is_fav = is_fav;
        }
    }
}
