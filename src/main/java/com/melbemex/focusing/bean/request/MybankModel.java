package com.melbemex.focusing.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of cardlist: the user's payout accounts (bank cards, Alipay or WeChat accounts).
 */
public class MybankModel implements Serializable {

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
     * Serializable so the accounts can be serialized with the model.
     */
    public static class ListBean implements Serializable {
        private String id;
        /** Bank name, or 支付宝 / 微信. */
        private String bank;
        private String username;
        private String mobile;
        /** Card number or account, without spaces. */
        private String cardid;

        public String getId() {
            return id;
        }

        public String getBank() {
            return bank;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCardid() {
            return cardid;
        }
    }
}
