package com.melbemex.focusing.bean.Event;

public class PointEvent {
    private boolean havePoint;

    /**
     * The constructor argument is stored as havePoint and read back through isHavePoint().
     */
    public PointEvent(boolean needRefresh) {

        this.havePoint = needRefresh;
    }

    public boolean isHavePoint() {
        return havePoint;
    }

    public void setHavePoint(boolean havePoint) {
        this.havePoint = havePoint;
    }
}
