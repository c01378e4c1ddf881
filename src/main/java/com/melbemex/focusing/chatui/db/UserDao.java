/*
 * Writes and removes rows of the current IM user's contact table, keyed by IM user name;
 * DemoHelper calls it as contacts are added or deleted.
 */
package com.melbemex.focusing.chatui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * The current IM user's contacts kept on the device.
 */
public class UserDao {
    private final DbOpenHelper helper;

    public UserDao(Context context) {
        helper = DbOpenHelper.getInstance(context);
    }

    public synchronized void saveContact(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        values.put("nick", user.getNick());
        values.put("avatar", user.getAvatar());
        // CONFLICT_REPLACE on the username primary key turns a second save of the same user into
        // an overwrite of nick and avatar.
        helper.getWritableDatabase().insertWithOnConflict(DbOpenHelper.USER_TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deleteContact(String username) {
        helper.getWritableDatabase().delete(DbOpenHelper.USER_TABLE, "username = ?", new String[]{username});
    }
}
