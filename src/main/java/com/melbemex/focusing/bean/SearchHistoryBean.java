package com.melbemex.focusing.bean;

/**
 * One stored search: its keyword and the time it was last searched.
 */
public class SearchHistoryBean {

    private String keyWord;
    private String time;

    public SearchHistoryBean(String keyWord, String time) {
        this.keyWord = keyWord;
        this.time = time;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns only the keyword, so anything showing toString() shows the keyword alone.
     */
    @Override
    public String toString() {
        return keyWord;
    }
}
