/*
 * Holds an id and a title; TipItemView shows the title for this type.
 */
package com.melbemex.focusing.widget.easytagdragview.bean;

/**
 * A tile showing a title.
 */
public class SimpleTitleTip implements Tip {
    private String id;
    private String tip;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public String toString() {
        // For example, id "3" and tip "news" give "3:news"; a null field prints as "null".
        return id + ":" + tip;
    }
}
