package com.melbemex.focusing.bean.Event;

public class RefreshMyWalletEvent {
    private boolean RefreshMineEvent;

    /**
     * The constructor and getPosition/setPosition all read and write the one boolean field
     * RefreshMineEvent.
     */
    public RefreshMyWalletEvent(boolean position) {
        this.RefreshMineEvent = position;
    }

    public boolean getPosition() {
        return RefreshMineEvent;
    }

    public void setPosition(boolean position) {
        this.RefreshMineEvent = position;
    }
}
