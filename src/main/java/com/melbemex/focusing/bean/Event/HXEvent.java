/*
 * Holds a login flag and a request flag. Both are fixed by the single constructor and can be read
 * or replaced through plain accessors; no logic links the two.
 */
package com.melbemex.focusing.bean.Event;

public class HXEvent {
    private boolean login;
    private boolean request;

    public HXEvent(boolean login, boolean request) {
        this.login = login;
        this.request = request;
    }


    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isRequest() {
        return request;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }
}
