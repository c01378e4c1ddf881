/*
 * Maps the WeChat payment answer onto status, message and a DataBean whose seven Strings carry the
 * payment request fields; Gson fills them by field name.
 */
package com.melbemex.focusing.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer of payCoin with paytype wxpay: data holds the fields of the WeChat PayReq.
 */
public class PayCoinWxModel implements Serializable {

    private int status;
    private String info;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String appid;
        private String partnerId;
        private String prepayId;
        /**
         * package is a Java keyword and cannot be a field name, so the field is packageX and this
         * annotation maps it to the JSON key "package"; removing the annotation leaves the field
         * null.
         */
        @SerializedName("package")
        private String packageX;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
