package com.melbemex.focusing.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of paylist (top-ups) and tilist (withdrawals): one row per record.
 */
public class GlodHistoryModel implements Serializable {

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
     * Each row's status is a String, separate from the int status of the whole answer.
     */
    public static class ListBean implements Serializable {
        /** Shown text ("成功", "未支付") or a code ("1" done, else under review). */
        private String status;
        /**
         * The amount is kept as the String sent, so sums need parsing first.
         */
        private String amount;
        /** "yyyy-MM-dd HH:mm:ss". */
        private String addtime;

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
