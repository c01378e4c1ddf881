/*
 * Maps the private circle answer onto status, message and ListBean posts. Each post has three
 * parallel string lists for pictures, previews and captions, plus an author reused from
 * DetailsModel. None of the lists has a default, so each is null unless filled. Flags and counts
 * are ints and read 0 when absent.
 */
package com.melbemex.focusing.bean.request;

import java.util.List;

/**
 * The private circle (getPrivacy): posts with a fee; imgs are the pictures, pics their blurred
 * previews shown until the viewer has paid (is_shang), cons a caption per picture.
 */
public class GetPriivacyModel {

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
        private String id;
        private String summary;
        private String atime;
        /**
         * The fee is a String as sent, not a number; it must be parsed before any arithmetic.
         */
        private String fee;
        private String video;
        private int fnum;
        private int cnum;
        private int is_zan;
        /**
         * An int, so a missing key reads as 0.
         */
        private int is_shang;
        private int is_hs;
        /**
         * Pairs by index with pics and cons: the preview and caption for imgs.get(i) sit at index
         * i of those lists.
         */
        private List<String> imgs;
        private List<String> pics;
        private List<String> cons;
        private DetailsModel.UserBean user;

        public String getId() {
            return id;
        }

        public String getSummary() {
            return summary;
        }

        public String getAtime() {
            return atime;
        }

        public String getFee() {
            return fee;
        }

        public String getVideo() {
            return video;
        }

        public int getFnum() {
            return fnum;
        }

        public int getCnum() {
            return cnum;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public int getIs_shang() {
            return is_shang;
        }

        public int getIs_hs() {
            return is_hs;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public List<String> getPics() {
            return pics;
        }

        public List<String> getCons() {
            return cons;
        }

        public DetailsModel.UserBean getUser() {
            return user;
        }
    }
}
