/*
 * Describes the push-info table: its URIs, six columns, and their SQL types for
 * TableBase.createTable.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TablePushInfo extends TableBase implements MideaContent {

    /* TABLE URI CONSTANTS */
    public static final String TABLE_NAME = "Table_Push_info";

    public static final Uri URI_TABLE_PUSH_INFO = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
    /**
     * Resolves to CONTENT_URI/Table_Push_info/CLEAR.
     */
    public static final Uri URI_CLEAR_DATA = Uri.withAppendedPath(URI_TABLE_PUSH_INFO, "CLEAR");

    /* FIELD */
    public static final String FIELD_ID = "_id";
    public static final String FIELD_MSG = "msg";
    public static final String FIELD_USER_ID = "user_id";
    public static final String FIELD_RECEIVE_TIME = "receive_time";
    public static final String FIELD_IS_READ = "is_read";
    /**
     * The constant FIELD_ACCEPT_TYPE names the column receive_type.
     */
    public static final String FIELD_ACCEPT_TYPE = "receive_type";

    /* field type */
    protected static LinkedHashMap sFields;

    static {
        sFields = new LinkedHashMap();
        sFields.put(FIELD_ID, TableBase.SQL_TYPE_INT + TableBase.SQL_ATTRIBUTE_PRIMARY_KEY);
        // Put order, not declaration order, fixes the column order: _id, user_id, msg,
        // receive_time, is_read, receive_type. This order matters for position-based copies such
        // as TableBase.copyTable.
        sFields.put(FIELD_USER_ID, SQL_TYPE_TEXT);
        sFields.put(FIELD_MSG, TableBase.SQL_TYPE_TEXT);
        sFields.put(FIELD_RECEIVE_TIME, TableBase.SQL_TYPE_TEXT);
        sFields.put(FIELD_IS_READ, TableBase.SQL_TYPE_TEXT);
        sFields.put(FIELD_ACCEPT_TYPE, TableBase.SQL_TYPE_INT);
    }

}
