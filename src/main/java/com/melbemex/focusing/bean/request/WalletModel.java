package com.melbemex.focusing.bean.request;

import java.io.Serializable;

/**
 * The answer of myWallet: list holds the user's balances as text.
 */
public class WalletModel implements Serializable {

    private int status;
    private String info;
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

    /**
     * All four balances arrive as strings, exactly as the server sent them, so parse them before
     * doing arithmetic and be ready for text that is not a number.
     */
    public static class ListBean implements Serializable {
        /** Gold coins. */
        private String coin;
        /** Points. */
        private String scores;
        /** Yesterday's income in coins. */
        private String shouyi;
        /** The 7-day annualised rate, in percent. */
        private String ret;

        public String getCoin() {
            return coin;
        }

        public String getScores() {
            return scores;
        }

        public String getShouyi() {
            return shouyi;
        }

        public String getRet() {
            return ret;
        }
    }
}
