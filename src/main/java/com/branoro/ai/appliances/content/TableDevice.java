/*
 * Describes the device table: its name, several content URIs, ten column names, and the
 * column-to-type map that TableBase.createTable turns into a CREATE TABLE statement with columns
 * in put order.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableDevice extends TableBase implements MideaContent {
	public static final String TABLE_NAME = "Table_Device";

	/*
	 * provider authority Acount TABLE URI CONSTANTS
	 */
	public static final Uri URI_TABLE_DEVICE = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
	public static final Uri URI_TABLE_DEVICE_ITEMS = Uri.withAppendedPath(URI_TABLE_DEVICE, "items");
	/**
	 * Built again from CONTENT_URI rather than from URI_TABLE_DEVICE, but it ends in the same
	 * path, CONTENT_URI/Table_Device/UPDATE.
	 */
	public static final Uri URI_TABLE_DEVICE_UPDATE = Uri.withAppendedPath(Uri.withAppendedPath(CONTENT_URI, TABLE_NAME), "UPDATE");
	/**
	 * Sits directly under CONTENT_URI, giving CONTENT_URI/REPEAT with no table segment.
	 */
	public static final Uri URI_TABLE_DEVICE_REPEAT = Uri.withAppendedPath(CONTENT_URI, "REPEAT");
	public static final Uri URI_TABLE_DEVICE_CONFIG = Uri.withAppendedPath(URI_TABLE_DEVICE, "CONFIG");
	/*
	 * FIELD
	 */
	public static final String FIELD_ID = "_id";
	public static final String FIELD_DEVICE_SSID = "device_ssid";
	public static final String FIELD_DEVICE_ID = "device_Id";
	public static final String FIELD_DEVICE_NAME = "device_name";
	/**
	 * FIELD_TYPE holds the column device_type, which is typed BYTE like protocal_version.
	 */
	public static final String FIELD_TYPE = "device_type";
	public static final String FIELD_PROTOCAL_VERSION = "protocal_version";
	public static final String FIELD_DEVICE_DESCRIPTION = "device_description";
	public static final String FIELD_DEVICE_ACTIVE = "device_active";
	public static final String FIELD_DEVICE_SUB_TYPE = "device_sub_type";
	public static final String FIELD_DEVICE_SN = "device_sn";
	/*
	 * field type
	 */

	protected static LinkedHashMap sFields;
	static {
		sFields = new LinkedHashMap();
		sFields.put(FIELD_ID, SQL_TYPE_INT + TableBase.SQL_ATTRIBUTE_PRIMARY_KEY);
		sFields.put(FIELD_DEVICE_SSID, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_DEVICE_ID, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_DEVICE_NAME, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_TYPE, TableBase.SQL_TYPE_BYTE);
		sFields.put(FIELD_PROTOCAL_VERSION, TableBase.SQL_TYPE_BYTE);
		sFields.put(FIELD_DEVICE_DESCRIPTION, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_DEVICE_ACTIVE, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_DEVICE_SUB_TYPE, TableBase.SQL_TYPE_INT);
		sFields.put(FIELD_DEVICE_SN, TableBase.SQL_TYPE_TEXT);
	}

}
