package com.melbemex.focusing.bean.request;

import java.util.List;

/**
 * The comments of a post (infoToComments), one page, newest first.
 */
public class InfoToCommentsModel {

    private int status;
    private String info;
    /**
     * This list has no default, so it is null when the answer has no list.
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

    /**
     * One comment: its author, text, place and time, likes (is_zan by the viewer, znum in all),
     * replies (son), whether the viewer may read it (is_see), whether it won a bounty (is_zhong)
     * and the score given with a film/book comment.
     */
    public static class ListBean {
        private String cid;
        private String nickname;
        private String headpic;
        private String exps;
        private String address;
        private String atime;
        private String content;
        /**
         * score is a String, and it is null for comments that carry none.
         */
        private String score;
        /**
         * is_zan and znum have setters, so a like can change them in place. The other fields stay
         * as received.
         */
        private int is_zan;
        private int znum;
        private int is_see;
        private int is_zhong;
        /**
         * son is an int, not a list, so the replies themselves are not in this answer.
         */
        private int son;

        public String getCid() {
            return cid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getExps() {
            return exps;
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

        public String getScore() {
            return score;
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

        public int getIs_see() {
            return is_see;
        }

        public int getIs_zhong() {
            return is_zhong;
        }

        public int getSon() {
            return son;
        }
    }
}
