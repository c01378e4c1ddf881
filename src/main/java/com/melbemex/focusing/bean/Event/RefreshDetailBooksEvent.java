package com.melbemex.focusing.bean.Event;

/**
 * Asks an open film/book detail page to reload its post and comments.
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
