package com.melbemex.focusing.bean;

/**
 * What a detail page sends through the JS bridge: the item (id), the field voted for or seen, and
 * the number of votes (len).
 */
public class DetailJSBean {

    private String id;
    private String field;
    /**
     * A string as the page sends it; parse it before counting.
     */
    private String len;

    public String getId() {
        return id;
    }

    public String getField() {
        return field;
    }

    public String getLen() {
        return len;
    }
}
