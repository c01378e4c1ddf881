package com.melbemex.focusing.ninegridview;

import java.io.Serializable;

/**
 * One picture of a grid: its small and big addresses, its caption (cons) and the post it belongs
 * to (vid, the viewer's is_zan, the number of comments).
 */
public class ImageInfo implements Serializable {

    /**
     * thumbnailUrl fills the grid cell; bigImageUrl is only loaded in the preview dialog.
     */
    private String thumbnailUrl;
    private String bigImageUrl;
    /**
     * vid and is_zan become the "ID" and "is_zan" extras when the preview's comment link opens
     * ReplyOneActivity.
     */
    private String vid;
    private String is_zan;
    private int cnum;
    private String cons;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public int getCnum() {
        return cnum;
    }

    public void setCnum(int cnum) {
        this.cnum = cnum;
    }

    public String getCons() {
        return cons;
    }

    public void setCons(String cons) {
        this.cons = cons;
    }

    @Override
    public String toString() {
        // thumbnailUrl, is_zan and cnum are left out of this text.
        return "ImageInfo{" + bigImageUrl + ", vid=" + vid + ", cons=" + cons + "}";
    }
}
