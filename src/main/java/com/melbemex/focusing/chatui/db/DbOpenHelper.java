package com.melbemex.focusing.chatui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;

/**
 * The chat database of the logged-in IM user (one file per user, so users of one device do not
 * see each other's invitations and contacts).
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    /**
     * Raising this runs onUpgrade, which leaves the existing tables as they are.
     */
    private static final int DATABASE_VERSION = 1;
    private static DbOpenHelper instance;
    private final String user;
    private final Context context;

    static final String INVITE_TABLE = "new_friends_msgs";
    static final String UNREAD_TABLE = "unread_msg_count";
    static final String USER_TABLE = "uers";

    private DbOpenHelper(Context context, String user) {
        // For IM user "tom" the file is "tom_chat.db". With no logged-in user it is "chat.db".
        super(context, (user == null ? "" : user + "_") + "chat.db", null, DATABASE_VERSION);
        this.user = user;
        this.context = context;
    }

    /** The helper of the current IM user, made anew when another user has logged in. */
    public static synchronized DbOpenHelper getInstance(Context context) {
        String user = EMClient.getInstance().getCurrentUser();
        // The helper is compared against the application context because that is the context it
        // stores. A change of IM user, including to or from null, also replaces it.
        if (instance == null || instance.context != context.getApplicationContext()
                || (user == null ? instance.user != null : !user.equals(instance.user))) {
            if (instance != null) {
                // The former user's database is closed before the new user's helper is made.
                instance.close();
            }
            instance = new DbOpenHelper(context.getApplicationContext(), user);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The DAOs read these columns by name. status holds InviteMessageStatus.ordinal() and time
        // holds the milliseconds as text.
        db.execSQL("CREATE TABLE " + INVITE_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, "
                + "groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, time TEXT, groupinviter TEXT)");
        // This table is kept to a single row by saveUnreadMessageCount.
        db.execSQL("CREATE TABLE " + UNREAD_TABLE + " (count INTEGER)");
        db.execSQL("CREATE TABLE " + USER_TABLE + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
