package com.melbemex.focusing.bean.Event;

/**
 * A single flag; the getter is is_Refresh_boosk(), not an isX/getX form.
 */
public class RefreshDetailBooksEvent {
    private boolean is_Refresh_boosk;

    public RefreshDetailBooksEvent(boolean is_Refresh_boosk) {

        this.is_Refresh_boosk = is_Refresh_boosk;
    }

    public boolean is_Refresh_boosk() {
        return is_Refresh_boosk;
    }

    public void setIs_Refresh_boosk(boolean is_Refresh_boosk) {
        this.is_Refresh_boosk = is_Refresh_boosk;
    }
}
