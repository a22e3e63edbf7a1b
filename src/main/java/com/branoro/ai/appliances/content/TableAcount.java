/*
 * Describes the account table: its name, the content URIs built under the CONTENT_URI inherited
 * from the implemented interface, its column names, and the column-to-type map that
 * TableBase.createTable turns into a statement.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableAcount extends TableBase implements MideaContent {
	public static final String TABLE_NAME = "Table_Acount";

	/*
	 * provider authority Acount TABLE URI CONSTANTS
	 */
	public static final Uri URI_TABLE_USER_ACOUNT = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
	/**
	 * Each URI adds one path segment, giving CONTENT_URI/Table_Acount/items here and
	 * CONTENT_URI/Table_Acount/UPDATE below.
	 */
	public static final Uri URI_TABLE_USER_ACOUNT_ITEMS = Uri.withAppendedPath(URI_TABLE_USER_ACOUNT, "items");
	public static final Uri URI_TABLE_USER_ACOUNT_UPDATE = Uri.withAppendedPath(URI_TABLE_USER_ACOUNT, "UPDATE");
	/*
	 * FIELD
	 */
	public static final String FIELD_ID = "_id";
	public static final String FIELD_USER_NAME = "user_name";
	public static final String FIELD_USER_MAIL = "user_mail";
	public static final String FIELD_USER_PSW = "user_psw";
	public static final String FIELD_USER_PHONE = "user_phone";
	
	/*
	 * field type 
	 */
	
	protected static LinkedHashMap sFields;
	static {
		// Put order becomes column order in the created table: _id, user_name, user_mail,
		// user_psw, user_phone.
		sFields = new LinkedHashMap();
		sFields.put(FIELD_ID, SQL_TYPE_INT + TableBase.SQL_ATTRIBUTE_PRIMARY_KEY);
		sFields.put(FIELD_USER_NAME, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_USER_MAIL, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_USER_PSW, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_USER_PHONE, TableBase.SQL_TYPE_TEXT);
	}
	
}
