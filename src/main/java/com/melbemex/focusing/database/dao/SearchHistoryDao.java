/*
 * Stores search keywords through one helper that all instances share via the static db() accessor.
 * add inserts without checking for an existing row, so keeping one row per keyword means calling
 * queryisExist first and update for a known keyword. queryAll reads rows back newest first by
 * their stored time.
 */
package com.melbemex.focusing.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melbemex.focusing.MyApplication;
import com.melbemex.focusing.bean.SearchHistoryBean;
import com.melbemex.focusing.database.table.SearchHistoryTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history in SQLite (SearchHistoryTable): one row per keyword, newest search first.
 */
public class SearchHistoryDao {
    private static final String DB_NAME = "search_history.db";
    private static Helper helper;

    /**
     * Built on first use and rebuilt when the application context differs from the one the helper
     * holds. It is synchronized so two threads cannot create two helpers at once, and each call
     * returns the current helper's writable database.
     */
    private static synchronized SQLiteDatabase db() {
        Context context = MyApplication.getContext();
        if (helper == null || helper.context != context) {
            helper = new Helper(context);
        }
        return helper.getWritableDatabase();
    }

    public boolean queryisExist(String keyWord) {
        Cursor cursor = db().rawQuery("select " + SearchHistoryTable.KEYWORD + " from " + SearchHistoryTable.TABLENAME
                + " where " + SearchHistoryTable.KEYWORD + " = ?", new String[]{keyWord});
        try {
            // True when at least one row has exactly this keyword; the cursor is closed even if
            // moveToFirst throws.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void add(String keyWord) {
        ContentValues values = new ContentValues();
        values.put(SearchHistoryTable.KEYWORD, keyWord);
        // The time is stored as the text of the current epoch milliseconds.
        values.put(SearchHistoryTable.TIME, String.valueOf(System.currentTimeMillis()));
        db().insert(SearchHistoryTable.TABLENAME, null, values);
    }

    /**
     * Makes the keyword the newest search.
     */
    public void update(String keyWord) {
        ContentValues values = new ContentValues();
        values.put(SearchHistoryTable.TIME, String.valueOf(System.currentTimeMillis()));
        db().update(SearchHistoryTable.TABLENAME, values, SearchHistoryTable.KEYWORD + " = ?", new String[]{keyWord});
    }

    public List<SearchHistoryBean> queryAll() {
        List<SearchHistoryBean> list = new ArrayList<>();
        // The cast sorts times as numbers; compared as text, "999" would rank above "1000".
        Cursor cursor = db().rawQuery("select * from " + SearchHistoryTable.TABLENAME + " order by cast("
                + SearchHistoryTable.TIME + " as integer) desc", null);
        try {
            while (cursor.moveToNext()) {
                // Columns are read by fixed index, which works because select * returns them in
                // the table's own column order.
                list.add(new SearchHistoryBean(cursor.getString(SearchHistoryTable.ID_KEYWORD),
                        cursor.getString(SearchHistoryTable.ID_TIME)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void delete(String keyWord) {
        db().delete(SearchHistoryTable.TABLENAME, SearchHistoryTable.KEYWORD + " = ?", new String[]{keyWord});
    }

    public void deleteAll() {
        db().delete(SearchHistoryTable.TABLENAME, null, null);
    }

    private static class Helper extends SQLiteOpenHelper {
        final Context context;

        Helper(Context context) {
            // Schema version 1: onCreate runs only when the database file does not exist yet, and
            // onUpgrade does nothing.
            super(context, DB_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SearchHistoryTable.CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
