/*
 * Names the search history table and its columns, gives each column's index in creation order, and
 * builds SQL that creates the table only if absent.
 */
package com.melbemex.focusing.database.table;

/**
 * Description: 搜索历史记录的数据库
 */
public class SearchHistoryTable {

    public static final int ID_ID = 0, ID_KEYWORD = 1, ID_TIME = 2;

    public static final String
            ID = "id",
            KEYWORD = "keyWord", // 搜索关键词
            TIME = "time";

    public static final String TABLENAME = "SearchHistoryTable";

    /**
     * The keyword, not id, is the primary key, so each keyword can occur in only one row.
     */
    public static final String CREATE_TABLE = "create table if not exists " + TABLENAME +
            "(" +
            ID + " text auto_increment, " +
            KEYWORD + " text primary key, " +
            TIME + " text" +
            ") ";

}
