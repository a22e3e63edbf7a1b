/*
 * Describes the Table_Type table with five columns, a table URI and an items URI under it. The
 * column names and their SQL type clauses are kept in an ordered static map.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableType extends TableBase implements MideaContent {

    public static final String FIELD_ID = "_id";

    public static final String FIELD_TYPE = "type";
    
    public static final String FIELD_NAME = "name";
    
    public static final String FIELD_ENGLISH_NAME = "eng_name";

    
    public static final String FIELD_GROUP_ID = "group_id";
    
    public static final String TABLE_NAME = "Table_Type";
    
    public static final Uri URI_TABLE_TYPE = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);

    public static final Uri URI_TABLE_TYPE_ITEMS = Uri.withAppendedPath(URI_TABLE_TYPE, "items");

    protected static LinkedHashMap sFields = null;
    
    static {
        sFields = new LinkedHashMap();
        sFields.put(FIELD_ID, " INTEGER  PRIMARY KEY ");
        sFields.put(FIELD_TYPE, " TEXT ");
        sFields.put(FIELD_NAME, " TEXT ");
        sFields.put(FIELD_ENGLISH_NAME, " TEXT ");
        // group_id is declared TEXT here, while the column of the same name in Table_Set_Device is
        // INTEGER.
        sFields.put(FIELD_GROUP_ID, " TEXT ");
    }
}
