/*
 * Describes the group table, its URIs, and the column-to-type map used by TableBase.createTable.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableGroup extends TableBase implements MideaContent {
	public static final String TABLE_NAME = "Table_Group";

	/*
	 * provider authority Acount TABLE URI CONSTANTS
	 */
	public static final Uri URI_TABLE_GROUP = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
	public static final Uri URI_TABLE_GROUP_ITEMS = Uri.withAppendedPath(URI_TABLE_GROUP, "items");
	
	
	/*
	 * FIELD
	 */
	public static final String FIELD_ID = "group_id";
	public static final String FIELD_GROUP_NAME = "group_name";
	public static final String FIELD_IS_SYSTEM_GROUP = "is_system_group";
	public static final String FIELD_DEVICE_TYPE = "device_type";
	public static final String FIELD_ENGLISH_NAME="group_eng_name";


	/*
	 * field type 
	 */
	
	protected static LinkedHashMap sFields;
	static {
		sFields = new LinkedHashMap();
		sFields.put(FIELD_ID, SQL_TYPE_INT + TableBase.SQL_ATTRIBUTE_PRIMARY_KEY);
		sFields.put(FIELD_GROUP_NAME, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_IS_SYSTEM_GROUP,TableBase.SQL_TYPE_TEXT);
		// device_type is declared BLOB, while the other non-key columns are TEXT.
		sFields.put(FIELD_DEVICE_TYPE, TableBase.SQL_TYPE_BLOB);
		sFields.put(FIELD_ENGLISH_NAME, TableBase.SQL_TYPE_TEXT);
	}
}
