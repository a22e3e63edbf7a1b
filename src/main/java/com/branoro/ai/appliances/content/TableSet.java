/*
 * Describes the set table, its URIs, and four columns with SQL types for TableBase.createTable.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableSet extends TableBase implements MideaContent {
    public static final String TABLE_NAME = "Table_Set";

    /*
     * provider authority Acount TABLE URI CONSTANTS
     */
    public static final Uri URI_TABLE_SET = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
    /**
     * Resolves to CONTENT_URI/Table_Set/items.
     */
    public static final Uri URI_TABLE_SET_ITEMS = Uri.withAppendedPath(URI_TABLE_SET, "items");

    /*
     * FIELD
     */
    public static final String FIELD_ID = "_id";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_NAME_EN = "name_en";
    /**
     * Spelled FILED_HOME_ID as in TableHome; its column is home_id, typed INTEGER.
     */
    public static final String FILED_HOME_ID = "home_id";


    /*
     * field type
     */

    protected static LinkedHashMap sFields;

    static {
        sFields = new LinkedHashMap();
        // Column order in the created table is _id, name, name_en, home_id.
        sFields.put(FIELD_ID, SQL_TYPE_INT + TableBase.SQL_ATTRIBUTE_PRIMARY_KEY);
        sFields.put(FIELD_NAME, TableBase.SQL_TYPE_TEXT);
        sFields.put(FIELD_NAME_EN, TableBase.SQL_TYPE_TEXT);
        sFields.put(FILED_HOME_ID, TableBase.SQL_TYPE_INT);

    }
}
