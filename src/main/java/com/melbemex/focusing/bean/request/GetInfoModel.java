/*
 * Maps a page of posts onto status, message and ListBean rows that several list answers share.
 * Each row mixes Strings and ints: ints such as type, is_pay, is_tj and is_top read 0 when the
 * answer leaves them out, and Strings read null. The class and its rows implement Serializable, so
 * a row can go through Java serialization as a whole, together with its image list.
 */
package com.melbemex.focusing.bean.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of posts (getInfo, getBaike, getHire, getCatelist): status (1 is success), message and the posts.
 */
public class GetInfoModel implements Serializable {

    private int status;
    private String info;
    /**
     * Starts empty, so getList returns an empty list rather than null when nothing fills it.
     */
    private List<ListBean> list = new ArrayList<>();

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
     * One post as the lists show it; type 0 is a post of pictures, 1 a post with a video.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String vid;
        /**
         * Kept as a String, separate from the int type field below.
         */
        private String infotype;
        private String reward;
        private int is_pay;
        /**
         * Starts empty; a video post may still carry images here, since nothing in this class ties
         * this list to type.
         */
        private List<String> imgs = new ArrayList<>();
        /**
         * An int, so a missing value reads as 0, which is the picture-post case.
         */
        private int type;
        private String title;
        private String summary;
        private String click;
        private String cnum;
        private String atime;
        private int is_tj;
        private int is_top;
        private String nickname;
        private String video;
        private String headpic;

        public String getId() {
            return id;
        }

        public String getVid() {
            return vid;
        }

        public String getInfotype() {
            return infotype;
        }

        public String getReward() {
            return reward;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getClick() {
            return click;
        }

        public String getCnum() {
            return cnum;
        }

        public String getAtime() {
            return atime;
        }

        public int getIs_tj() {
            return is_tj;
        }

        public int getIs_top() {
            return is_top;
        }

        public String getNickname() {
            return nickname;
        }

        public String getVideo() {
            return video;
        }

        public String getHeadpic() {
            return headpic;
        }
    }
}
