/*
 * Describes the home-group-device link table: its URIs, its four columns, and their SQL types for
 * TableBase.createTable.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

/**
 * TableHomeGroup跟table_device的联系表
 * 
 */
public class TableHomeGroupDevice extends TableBase implements MideaContent {
	public static final String TABLE_NAME = "Table_Home_Group_Device";

	/*
	 * provider authority Acount TABLE URI CONSTANTS
	 */
	public static final Uri URI_TABLE_HOME_GROUP_DEVICE = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
	public static final Uri URI_TABLE_HOME_GROUP_DEVICE_ITEMS = Uri.withAppendedPath(URI_TABLE_HOME_GROUP_DEVICE,
			"items");
	/**
	 * The path is CONTENT_URI/Table_Home_Group_Device/Table_Device, and the last segment equals
	 * TableDevice.TABLE_NAME.
	 */
	public static final Uri URI_GET_HOME_GROUP_DEVICE = Uri.withAppendedPath(Uri.withAppendedPath(CONTENT_URI, TABLE_NAME), "Table_Device");
	/*
	 * FIELD
	 */
	public static final String FIELD_ID = "_id";
	public static final String FIELD_HOME_ID = "home_Id";
	public static final String FIELD_GROUP_ID = "group_id";
	public static final String FIELD_DEVICE_ID = "dev_id";

	/*
	 * field type
	 */

	protected static LinkedHashMap sFields;
	static {
		sFields = new LinkedHashMap();
		sFields.put(FIELD_ID, SQL_TYPE_INT + TableBase.SQL_ATTRIBUTE_PRIMARY_KEY);
		// home_Id is TEXT, while group_id and dev_id are INTEGER.
		sFields.put(FIELD_HOME_ID, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_GROUP_ID, SQL_TYPE_INT);
		sFields.put(FIELD_DEVICE_ID, SQL_TYPE_INT);
	}

}
