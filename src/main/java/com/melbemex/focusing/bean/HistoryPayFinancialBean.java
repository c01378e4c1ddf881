/*
 * Holds the 理财 income records: status, message and a list of entries, each with the coins added
 * and its date. Both classes are Serializable, so the whole answer or a single entry can be passed
 * in an Intent or a Bundle.
 */
package com.melbemex.focusing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's 理财 income records (feelist): the coins added and the date of each.
 */
public class HistoryPayFinancialBean implements Serializable {

    private int status;
    private String info;
    /**
     * Starts empty rather than null, so getList can be iterated even when nothing fills it.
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

    public static class ListBean implements Serializable {
        /**
         * Kept as text, exactly as it was filled, so any sum or comparison needs a parse first.
         */
        private String addcoin;
        private String dates;

        public String getAddcoin() {
            return addcoin;
        }

        public String getDates() {
            return dates;
        }
    }
}
