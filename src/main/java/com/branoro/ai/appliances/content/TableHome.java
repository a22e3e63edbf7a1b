/*
 * Describes the home table: its name, content URIs for items, update and create, its column names,
 * and the column-to-type map that TableBase.createTable renders with columns in put order.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableHome extends TableBase implements MideaContent {
	public static final String TABLE_NAME = "Table_Home";

	public static final Uri URI_TABLE_HOME = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
	public static final Uri URI_TABLE_HOME_ITEMS = Uri.withAppendedPath(URI_TABLE_HOME, "items");
	public static final Uri URI_TABLE_HOME_UPDATE = Uri.withAppendedPath(URI_TABLE_HOME, "UPDATE");
	/**
	 * Resolves to CONTENT_URI/Table_Home/CREATE.
	 */
	public static final Uri URI_TABLE_CREATE_HOME = Uri.withAppendedPath(URI_TABLE_HOME, "CREATE");

	/*
	 * FIELD
	 */
	public static final String FILED_HOME_ID = "home_id";
	public static final String FIELD_HOME_NUMBER = "home_number";
	public static final String FIELD_HOME_NAME = "home_name";
	public static final String FIELD_HOME_NICK_NAME = "home_nickname";
	public static final String FIELD_HOME_DESCRIPTION = "home_description";
	public static final String FIELD_HOME_ADDRESS = "home_address";
	public static final String FIELD_HOME_COORDINATE = "home_coordinate";
	public static final String FIELD_HOME_CREATE_TIME = "home_create_time";
	public static final String FIELD_HOME_PASSWORD = "home_password";
	
	/*
	 * field type
	 */

	protected static LinkedHashMap sFields;
	static {
		sFields = new LinkedHashMap();
		// Only home_id is INTEGER. Every other column, including create time and coordinate, is
		// stored as TEXT.
		sFields.put(FILED_HOME_ID, SQL_TYPE_INT + TableBase.SQL_ATTRIBUTE_PRIMARY_KEY);
		sFields.put(FIELD_HOME_NUMBER, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_HOME_NAME, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_HOME_NICK_NAME, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_HOME_DESCRIPTION, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_HOME_ADDRESS, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_HOME_COORDINATE, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_HOME_CREATE_TIME, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_HOME_PASSWORD,TableBase.SQL_TYPE_TEXT);
	}

}
