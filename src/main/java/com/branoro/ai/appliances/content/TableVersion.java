/*
 * Describes Table_Version, a table of fifteen columns whose names and SQL type clauses are kept in
 * an ordered static map. The columns cover version type, number, file name, length, several
 * INTEGER status columns, and text details such as name, description, size, platform, update time
 * and download URL. Two content URIs locate the table and its items.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableVersion extends TableBase implements MideaContent {
    
    public static final String FIELD_VERSION_TYPE = "version_type";
    
    public static final String FIELD_VERSION_CODE = "version_code";

    public static final String FIELD_FILE_NAME = "version_file_name";
    
    public static final String FIELD_TOTAL_LENGTH = "version_totallength";
    
    public static final String FIELD_COMPLETE = "version_complete";

    public static final String FIELD_ISUPDATE = "version_isupdate";

    public static final String FIELD_ISINSTALLED = "version_isinstalled";
    
    public static final String FIELD_CURRENT_VERSION = "version_current_version";
    
    public static final String FIELD_ISVISABLE = "version_isvisable";

    public static final String FIELD_VERSION_NAME = "version_name";// 版本名

    public static final String FIELD_VERSION_DES = "version_des";// 版本描述

    public static final String FIELD_VERSION_SIZE = "version_size";// 版本大小
    
    public static final String FIELD_VERSION_FRAME = "version_frame";// 所支持的平台


    public static final String FIELD_UPDATE_TIME = "update_time"; // 修改时间
    
    public static final String FIELD_VERSION_URL = "version_url"; // 下载地址
    
    /**
     * The table name is protected, so code outside the package and subclasses reaches the table
     * through URI_Version and URI_Version_Items.
     */
    protected static final String TABLE_NAME = "Table_Version";
    
    public static final Uri URI_Version = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
    
    public static final Uri URI_Version_Items = Uri.withAppendedPath(URI_Version, "items");
    
    protected static LinkedHashMap sFields = null;
    
    static {
        sFields = new LinkedHashMap();
        // version_type is the TEXT primary key, so the table holds at most one row for each type
        // value.
        sFields.put(FIELD_VERSION_TYPE, " TEXT  PRIMARY KEY ");
        sFields.put(FIELD_VERSION_CODE, " INTEGER ");
        sFields.put(FIELD_FILE_NAME, " TEXT ");
        sFields.put(FIELD_TOTAL_LENGTH, " INTEGER ");
        sFields.put(FIELD_COMPLETE, " INTEGER ");
        sFields.put(FIELD_ISUPDATE, " INTEGER ");
        sFields.put(FIELD_ISINSTALLED, " INTEGER ");
        sFields.put(FIELD_CURRENT_VERSION, " INTEGER ");
        sFields.put(FIELD_ISVISABLE, " INTEGER ");

        sFields.put(FIELD_VERSION_NAME, " TEXT ");
        sFields.put(FIELD_VERSION_DES, " TEXT ");
        // version_size is stored as TEXT, while version_totallength is an INTEGER column.
        sFields.put(FIELD_VERSION_SIZE, " TEXT ");
        sFields.put(FIELD_VERSION_FRAME, " TEXT ");
        sFields.put(FIELD_UPDATE_TIME, " TEXT ");
        sFields.put(FIELD_VERSION_URL, " TEXT ");
    }
}
