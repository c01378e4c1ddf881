package com.melbemex.focusing.bean.Event;

/**
 * Asks an open detail page to reload its post and comments.
 */
public class RefreshDetailEvent {
    private boolean needRefresh;

    /**
     * false posts the event without asking for a reload.
     */
    public RefreshDetailEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
