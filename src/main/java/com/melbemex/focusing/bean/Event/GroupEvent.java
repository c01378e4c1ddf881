/*
 * Carries two boolean flags, isTuiChu and isRefresh. The constructor sets both together, and each
 * can later be read or changed through its own getter and setter.
 */
package com.melbemex.focusing.bean.Event;

public class GroupEvent {
    private boolean isTuiChu;
    private boolean isRefresh;

    public GroupEvent(boolean isTuiChu, boolean isRefresh) {
        this.isTuiChu = isTuiChu;
        this.isRefresh = isRefresh;

    }

    public boolean isTuiChu() {
        return isTuiChu;
    }

    public void setTuiChu(boolean tuiChu) {
        isTuiChu = tuiChu;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
