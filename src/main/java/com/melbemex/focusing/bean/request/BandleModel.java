/*
 * Carries a screen's banner: status, message and a list of pictures, each paired with the link it
 * opens. The classes are not Serializable.
 */
package com.melbemex.focusing.bean.request;

import java.util.List;

/**
 * The banner of a screen (banner): pictures with the link each opens.
 */
public class BandleModel {

    private int status;
    private String info;
    /**
     * Null until filled, so a screen with no banner gets null here, not an empty list.
     */
    private List<BannerBean> banner;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public static class BannerBean {
        private String pic;
        private String link;

        public String getPic() {
            return pic;
        }

        public String getLink() {
            return link;
        }
    }
}
