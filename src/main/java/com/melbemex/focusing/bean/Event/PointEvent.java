package com.melbemex.focusing.bean.Event;

public class PointEvent {
    private boolean havePoint;

    /**
     * Tells the chat tab whether to show its red dot for new invitations.
     */
    public PointEvent(boolean havePoint) {

        this.havePoint = havePoint;
    }

    public boolean isHavePoint() {
        return havePoint;
    }

    public void setHavePoint(boolean havePoint) {
        this.havePoint = havePoint;
    }
}
