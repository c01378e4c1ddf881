/*
 * Carries one answer for a record list: status, message, a heading for the page and the records.
 * Each record holds its type, score, exps and time as strings. No field has a setter, and list
 * stays null when nothing fills it, unlike the beans that start with an empty list.
 */
package com.melbemex.focusing.bean;

import java.util.List;

/**
 * A record list (points or experience): what each record was for, its amount and when.
 */
public class HistoryPayBean {

    private int status;
    private String info;
    /**
     * A heading for the list as a whole, separate from info, which is the answer's message.
     */
    private String title;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String types;
        private String score;
        private String exps;
        private String addtime;

        public String getTypes() {
            return types;
        }

        public String getScore() {
            return score;
        }

        public String getExps() {
            return exps;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
