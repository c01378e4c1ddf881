package com.melbemex.focusing.bean.Event;

public class RefreshMyWalletEvent {
    private boolean position;

    /**
     * Asks the wallet page to reload its balances, and the mine page with it; getPosition() is
     * the flag.
     */
    public RefreshMyWalletEvent(boolean position) {
        this.position = position;
    }

    public boolean getPosition() {
        return position;
    }

    public void setPosition(boolean position) {
        this.position = position;
    }
}
