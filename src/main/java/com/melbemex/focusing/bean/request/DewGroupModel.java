package com.melbemex.focusing.bean.request;

import java.io.Serializable;

/**
 * The answer to creating a circle (addquan): the message, the stored cover's address and, in
 * sdata, the new circle's qid.
 */
public class DewGroupModel implements Serializable {

    private int status;
    private String info;
    private String pics;
    /**
     * The new circle's qid sits one level down. A null sdata means no qid came back.
     */
    private SdataBean sdata;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getPics() {
        return pics;
    }

    public SdataBean getSdata() {
        return sdata;
    }

    /**
     * Serializable like its outer class. Without this, serializing a DewGroupModel that holds
     * sdata fails.
     */
    public static class SdataBean implements Serializable {
        private String qid;

        public String getQid() {
            return qid;
        }
    }
}
