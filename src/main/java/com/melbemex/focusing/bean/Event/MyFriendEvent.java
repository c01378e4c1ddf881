package com.melbemex.focusing.bean.Event;

/**
 * An action on a row of the friend list: the type of action (1 delete, 2 chat) and the row's
 * position.
 */
public class MyFriendEvent {
    /**
     * Only 1 and 2 name actions; no other value is defined.
     */
    private int type;
    /**
     * Row position when posted; if rows are removed before it is handled, it may point at another
     * row.
     */
    private int position;

    public MyFriendEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
