/*
 * Describes the home-user table: its URIs, five columns, and the column-to-type map passed to
 * TableBase.createTable.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableHomeUser extends TableBase implements MideaContent {
	public static final String TABLE_NAME = "Table_Home_User";

	/*
	 * provider authority Acount TABLE URI CONSTANTS
	 */
	public static final Uri URI_TABLE_HOME_USER = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
	public static final Uri URI_TABLE_HOME_USER_ITEMS = Uri.withAppendedPath(URI_TABLE_HOME_USER, "items");
	/**
	 * Sits directly under CONTENT_URI, not under this table's URI.
	 */
	public static final Uri URI_INSERT_HOME_USER=Uri.withAppendedPath(CONTENT_URI, "INSERT_HOME_USER");
	public static final Uri URI_HOME_USER_DELETE_ITEMS=Uri.withAppendedPath(URI_TABLE_HOME_USER,"DELETE_ITEMS");
	/**
	 * The path is CONTENT_URI/Table_Home_User/Table_User.
	 */
	public static final Uri URI_GET_HOME_USER_ITEMS=Uri.withAppendedPath(URI_TABLE_HOME_USER, "Table_User");
	/*
	 * FIELD
	 */
	public static final String FIELD_ID = "_id";
	public static final String FIELD_HOME_ID = "home_id";
	public static final String FIELD_USER_ID = "user_id";
	public static final String FIELD_ROLE_ID = "role_id";
	public static final String FIELD_IS_DEFAULT_HOME = "is_default_home";
	
	/*
	 * field type
	 */

	protected static LinkedHashMap sFields;
	static {
		sFields = new LinkedHashMap();
		sFields.put(FIELD_ID, SQL_TYPE_INT + TableBase.SQL_ATTRIBUTE_PRIMARY_KEY);
		// home_id, user_id and role_id are INTEGER, while is_default_home is TEXT.
		sFields.put(FIELD_HOME_ID, TableBase.SQL_TYPE_INT);
		sFields.put(FIELD_USER_ID, TableBase.SQL_TYPE_INT);
		sFields.put(FIELD_ROLE_ID, TableBase.SQL_TYPE_INT);
		sFields.put(FIELD_IS_DEFAULT_HOME, TableBase.SQL_TYPE_TEXT);
	}

}
