/*
 * Passes the given username to the base chat user in lowercase.
 */
package com.melbemex.focusing.chatui.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{
    public RobotUser(String username){
        super(username.toLowerCase());
    }
}
