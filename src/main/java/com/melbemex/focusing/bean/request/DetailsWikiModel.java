/*
 * Holds a parsed detail answer: the outer object carries status and message, and list is a single
 * ListBean with the post's fields, its author and a list of RelatedBean entries. No constructor or
 * setter fills the fields, so values arrive only by reflective deserialization. Int fields read 0
 * and String fields read null when absent. Only is_fav can be changed after parsing.
 */
package com.melbemex.focusing.bean.request;

import java.util.List;

/**
 * The detail of a 史记 post (details, kind 2) with its related posts.
 */
public class DetailsWikiModel {

    private int status;
    private String info;
    /**
     * A single object here, not a list, despite its name.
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
        private String click;
        private String fnum;
        private int exps;
        /**
         * The one field with a setter, so the favourite flag can be updated on the held object
         * without fetching the detail again.
         */
        private int is_fav;
        private int is_pay;
        /**
         * Author type reused from DetailsModel rather than declared here.
         */
        private DetailsModel.UserBean user;
        /**
         * No default value, so getRelated returns null unless it was filled; iterating it needs a
         * null check.
         */
        private List<RelatedBean> related;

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

        public String getClick() {
            return click;
        }

        public String getFnum() {
            return fnum;
        }

        public int getExps() {
            return exps;
        }

        public int getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(int is_fav) {
            this.is_fav = is_fav;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public DetailsModel.UserBean getUser() {
            return user;
        }

        public List<RelatedBean> getRelated() {
            return related;
        }

        /**
         * A related post: title, views, a line of its text and its first image.
         */
        public static class RelatedBean {
            private String id;
            private String title;
            private String click;
            private String con;
            private String imgs;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getClick() {
                return click;
            }

            public String getCon() {
                return con;
            }

            public String getImgs() {
                return imgs;
            }
        }
    }
}
