package com.melbemex.focusing.bean.Event;

/**
 * Posted when a group's details were changed; the flag tells whether the change succeeded.
 */
public class GroupChangeEvent {
    private boolean success;

    /**
     * false still reports that a change was tried; subscribers must check isSuccess().
     */
    public GroupChangeEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
