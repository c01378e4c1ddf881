package com.melbemex.focusing.bean.Event;

/**
 * Posted after a change that private posts and detail pages must reload for (a reward paid, a
 * reply or post sent, the city changed); the flag asks for the refresh.
 */
public class PrivateEvent {
    private boolean refresh;

    /**
     * false posts the event without asking posts or detail pages to reload.
     */
    public PrivateEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
