/*
 * Stores friend requests, circle applications and circle invitations in the current IM user's chat
 * database and reads them back as InviteMessage objects. It also keeps a one-row counter of unseen
 * ones, which DemoHelper raises. Each instance binds to the DbOpenHelper of whoever is logged in
 * when it is created.
 */
package com.melbemex.focusing.chatui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melbemex.focusing.chatui.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored friend requests and circle applications of the current IM user, and the count of
 * those not yet seen. The status is stored as InviteMessageStatus.ordinal().
 */
public class InviteMessgeDao {
    private final DbOpenHelper helper;

    public InviteMessgeDao(Context context) {
        // The helper is taken once here, so an instance kept across a change of IM user keeps
        // writing to the earlier user's file.
        helper = DbOpenHelper.getInstance(context);
    }

    /** Stores the message and returns its new id (also set on the message). */
    public synchronized int saveMessage(InviteMessage message) {
        ContentValues values = new ContentValues();
        values.put("username", message.getFrom());
        values.put("groupid", message.getGroupId());
        values.put("groupname", message.getGroupName());
        values.put("reason", message.getReason());
        // Stored as the enum position, so reordering InviteMessageStatus changes the meaning of
        // rows already saved.
        values.put("status", message.getStatus().ordinal());
        // The time is kept as text; getMessagesList parses it back with Long.parseLong.
        values.put("time", String.valueOf(message.getTime()));
        values.put("groupinviter", message.getGroupInviter());
        // insert returns -1 when the row cannot be written, and that -1 is what the message and
        // the caller then get.
        int id = (int) helper.getWritableDatabase().insert(DbOpenHelper.INVITE_TABLE, null, values);
        message.setId(id);
        return id;
    }

    /** Every stored message, oldest first (never null). */
    public synchronized List<InviteMessage> getMessagesList() {
        List<InviteMessage> msgs = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery("select * from " + DbOpenHelper.INVITE_TABLE
                + " order by id asc", null);
        try {
            while (cursor.moveToNext()) {
                InviteMessage msg = new InviteMessage();
                msg.setId(cursor.getInt(cursor.getColumnIndex("id")));
                msg.setFrom(cursor.getString(cursor.getColumnIndex("username")));
                msg.setGroupId(cursor.getString(cursor.getColumnIndex("groupid")));
                msg.setGroupName(cursor.getString(cursor.getColumnIndex("groupname")));
                msg.setReason(cursor.getString(cursor.getColumnIndex("reason")));
                msg.setTime(Long.parseLong(cursor.getString(cursor.getColumnIndex("time"))));
                msg.setGroupInviter(cursor.getString(cursor.getColumnIndex("groupinviter")));
                // Inverse of the ordinal stored in saveMessage: e.g. 2 maps back to BEAPPLYED.
                msg.setStatus(InviteMessage.InviteMessageStatus.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
                msgs.add(msg);
            }
        } finally {
            cursor.close();
        }
        return msgs;
    }

    public synchronized void updateMessage(int msgId, ContentValues values) {
        // The keys in values must be column names of the invite table, e.g. "status" with an
        // ordinal.
        helper.getWritableDatabase().update(DbOpenHelper.INVITE_TABLE, values, "id = ?",
                new String[]{String.valueOf(msgId)});
    }

    /** Removes every message from this user. */
    public synchronized void deleteMessage(String from) {
        // Matches the username column, which holds from: a user name for friend requests and
        // applications, the group id for circle invitations.
        helper.getWritableDatabase().delete(DbOpenHelper.INVITE_TABLE, "username = ?", new String[]{from});
    }

    public synchronized int getUnreadMessagesCount() {
        Cursor cursor = helper.getReadableDatabase().rawQuery("select count from " + DbOpenHelper.UNREAD_TABLE, null);
        try {
            // An empty table, as before the first save, reads as 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized void saveUnreadMessageCount(int count) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Clearing before inserting keeps at most one row, so getUnreadMessagesCount reads the
        // latest value.
        db.delete(DbOpenHelper.UNREAD_TABLE, null, null);
        ContentValues values = new ContentValues();
        values.put("count", count);
        db.insert(DbOpenHelper.UNREAD_TABLE, null, values);
    }
}
