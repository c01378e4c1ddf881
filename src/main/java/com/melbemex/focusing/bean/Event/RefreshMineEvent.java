package com.melbemex.focusing.bean.Event;

/**
 * Asks the mine page to re-read the sign-in state and the user; getPosition() is the flag.
 */
public class RefreshMineEvent {
    /**
     * A boolean flag despite its name; true asks for the re-read.
     */
    private boolean position;

    public RefreshMineEvent(boolean position) {
        this.position = position;
    }

    public boolean getPosition() {
        return position;
    }

    public void setPosition(boolean position) {
        this.position = position;
    }
}
