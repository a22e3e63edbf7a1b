/*
 * Describes Table_User with nine column constants and their SQL type clauses in an ordered static
 * map. It also defines three content URIs: the table itself, and UPDATE and items segments beneath
 * it.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableUser extends TableBase implements MideaContent {

    /**
     * user_id, not _id, is this table's primary key column.
     */
    public static final String FIELD_USER_ID = "user_id";

    public static final String FIELD_NAME = "name";

    public static final String FIELD_NICKNAME = "nick_name";

    public static final String FIELD_SEX = "sex";

    public static final String FIELD_AGE = "age";

    public static final String FIELD_ADDRESS = "address";

    public static final String FIELD_EMAIL = "email";

    public static final String FIELD_MOBILE = "mobile";

    public static final String FIELD_PHONE = "phone";
    
    public static final String TABLE_NAME = "Table_User";
    
    public static final Uri URI_User = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);

    /**
     * Produces CONTENT_URI/Table_User/UPDATE; this segment is upper case, unlike the lower-case
     * items segment.
     */
    public static final Uri URI_User_Update = Uri.withAppendedPath(URI_User, "UPDATE");
    
    public static final Uri URI_User_Items = Uri.withAppendedPath(URI_User, "items");
    
    protected static LinkedHashMap sFields = null;
    
    static {
        sFields = new LinkedHashMap();
        sFields.put(FIELD_USER_ID, " INTEGER  PRIMARY KEY ");
        sFields.put(FIELD_NAME, " TEXT ");
        sFields.put(FIELD_NICKNAME, " TEXT ");
        // sex is declared NUMERIC, while age is held in a TEXT column rather than a numeric one.
        sFields.put(FIELD_SEX, " NUMERIC ");
        sFields.put(FIELD_AGE, " TEXT ");
        sFields.put(FIELD_ADDRESS, " TEXT ");
        sFields.put(FIELD_EMAIL, " TEXT ");
        sFields.put(FIELD_MOBILE, " TEXT ");
        sFields.put(FIELD_PHONE, " TEXT ");
    }
}
