/*
 * Supplies the table name and column keys for stored news history: id, title, abstract, source,
 * hot time and comment count.
 */
package com.melbemex.focusing.database.table;

public class NewsHistoryTable {

    public static final String
            NEWS_ID = "id",
            NEWS_TITLE = "title",
            NEWS_ABSTRACT = "abstractX",
            NEWS_SOURCE ="source",
            NEWS_BEHOT_TIME = "behot_time",
            NEWS_COMMENT_COUNT = "comment_count";

    public static final String TABLENAME = "NewsHistoryTable";

}
