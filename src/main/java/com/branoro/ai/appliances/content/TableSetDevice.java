/*
 * Describes the Table_Set_Device table with public column-name constants, two content URIs built
 * on CONTENT_URI, and a static map from each column name to its SQL type clause.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableSetDevice extends TableBase implements MideaContent {

    public static final String FIELD_ID = "_id";

    /**
     * device type: dev_type
     * int
     */
    public static final String FIELD_TYPE = "dev_type";

    public static final String FIELD_GROUP_ID = "group_id";


    public static final String TABLE_NAME = "Table_Set_Device";
    
    public static final Uri URI_TABLE_HOME_GROUP_DEVICE = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);

    /**
     * Appends "items" after the table segment, which gives CONTENT_URI/Table_Set_Device/items.
     */
    public static final Uri URI_TABLE_HOME_GROUP_DEVICE_ITEMS = Uri.withAppendedPath(URI_TABLE_HOME_GROUP_DEVICE, "items");

    protected static LinkedHashMap sFields = null;
    
    static {
        // LinkedHashMap keeps insertion order, so iteration yields _id, group_id, dev_type, not
        // the order in which the constants are declared.
        sFields = new LinkedHashMap();
        sFields.put(FIELD_ID, " INTEGER  PRIMARY KEY ");
        sFields.put(FIELD_GROUP_ID, " INTEGER ");
        sFields.put(FIELD_TYPE, " INTEGER ");
    }
}
