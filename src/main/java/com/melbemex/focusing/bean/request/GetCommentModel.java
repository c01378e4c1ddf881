/*
 * Maps a comment thread onto status, message and one ListBean that pairs the parent comment with
 * its replies. Parent and replies share the SonsBean type, so the same getters read either. Only
 * the like flag and the like count can be changed after parsing.
 */
package com.melbemex.focusing.bean.request;

import java.util.List;

/**
 * One comment (parent) with a page of its replies (sons), from getComments.
 */
public class GetCommentModel {

    private int status;
    private String info;
    /**
     * One object, not an array, even though it is named list.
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
        private SonsBean parent;
        /**
         * No initial value, so it is null unless filled; check it before iterating.
         */
        private List<SonsBean> sons;

        public SonsBean getParent() {
            return parent;
        }

        public List<SonsBean> getSons() {
            return sons;
        }

        /**
         * A comment or a reply: author, text, place and time, and its likes.
         */
        public static class SonsBean {
            private String cid;
            private String nickname;
            private String headpic;
            private String address;
            private String atime;
            private String content;
            /**
             * is_zan and znum are the only fields with setters, so a like toggled on screen can be
             * mirrored in the held object by updating both together.
             */
            private int is_zan;
            private int znum;

            public String getCid() {
                return cid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadpic() {
                return headpic;
            }

            public String getAddress() {
                return address;
            }

            public String getAtime() {
                return atime;
            }

            public String getContent() {
                return content;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }

            public int getZnum() {
                return znum;
            }

            public void setZnum(int znum) {
                this.znum = znum;
            }
        }
    }
}
