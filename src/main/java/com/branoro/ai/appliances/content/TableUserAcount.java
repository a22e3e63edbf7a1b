/*
 * Describes the TableUserAcount table, which has an _id key and four TEXT columns for name, mail,
 * password and phone. It also defines two content URIs derived from CONTENT_URI.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableUserAcount extends TableBase implements MideaContent {

    public static final String FIELD_ID = "_id";

    public static final String FIELD_USER_NAME = "user_name";

    public static final String FIELD_USER_MAIL = "user_mail";

    public static final String FIELD_USER_PSW = "user_psw";

    public static final String FIELD_USER_PHONE = "user_phone";
    
    public static final String TABLE_NAME = "TableUserAcount";
    
    public static final Uri URI_TABLE_USER_ACOUNT = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
    
    /**
     * The segment order is reversed from the other tables: this yields
     * CONTENT_URI/items/TableUserAcount rather than CONTENT_URI/TableUserAcount/items.
     */
    public static final Uri URI_TABLE_USER_ACOUNT_ITEMS = Uri.withAppendedPath(Uri.withAppendedPath(CONTENT_URI, "items"), TABLE_NAME);

    protected static LinkedHashMap sFields = null;
    
    static {
        sFields = new LinkedHashMap();
        sFields.put(FIELD_ID, " INTEGER  PRIMARY KEY ");
        sFields.put(FIELD_USER_NAME, " TEXT ");
        sFields.put(FIELD_USER_MAIL, " TEXT ");
        sFields.put(FIELD_USER_PSW, " TEXT ");
        sFields.put(FIELD_USER_PHONE, " TEXT ");
    }
}
