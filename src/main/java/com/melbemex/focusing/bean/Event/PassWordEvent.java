package com.melbemex.focusing.bean.Event;

/**
 * Posted when the privacy protection code was passed; the flag asks the mine page to refresh.
 */
public class PassWordEvent {
    private boolean needRefresh;

    /**
     * false posts the event without asking the mine page to refresh.
     */
    public PassWordEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
