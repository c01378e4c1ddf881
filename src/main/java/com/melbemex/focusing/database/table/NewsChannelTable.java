/*
 * Names the channel table and its four text columns and builds SQL that creates it only if absent.
 * Each ID_ index matches the column's position in that statement: id 0, name 1, isEnable 2,
 * position 3.
 */
package com.melbemex.focusing.database.table;

/**
 * 所有新闻频道信息的数据库
 */
public class NewsChannelTable {

    /**
     * ID_ID := 频道号
     * ID_POSITION := 频道的位置
     * ID_ISENABLE := 是否启用, 默认'1'
     * ID_NAME := 频道中文名
     */

    public static final int ID_ID = 0, ID_POSITION = 3, ID_NAME = 1, ID_ISENABLE = 2;

    public static final String
            ID = "id",
            NAME = "name",
            IS_ENABLE = "isEnable",
            POSITION = "position";

    public static final String TABLENAME = "NewsChannelTable";

    /**
     * id is the primary key, so channel ids must be unique; isEnable becomes '1' when an insert
     * omits it.
     */
    public static final String CREATE_TABLE = "create table if not exists " + TABLENAME +
            "(" +
            ID + " text primary key, " +
            NAME + " text, " +
            IS_ENABLE + " text default '1', "+
            POSITION + " text" +
            ") ";

}
