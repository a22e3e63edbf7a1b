/*
 * Describes the CampusUniversity table, which has an _id key and a University text column, and
 * gives it a single content URI with no items variant.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableUniversity extends TableBase implements MideaContent {
    
    public static final String FIELD_ID = "_id";
    
    public static final String FIELD_UNIVERSITY = "University";
    
    /**
     * The table name is protected, so code outside this package and its subclasses reaches the
     * table only through URI_UNIVERSITY.
     */
    protected static final String TABLE_NAME = "CampusUniversity";
    
    public static final Uri URI_UNIVERSITY = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
    
    protected static LinkedHashMap sFields = null;
    
    static {
        sFields = new LinkedHashMap();
        sFields.put(FIELD_ID, " INTEGER  PRIMARY KEY ");
        sFields.put(FIELD_UNIVERSITY, " TEXT ");
    }
}
