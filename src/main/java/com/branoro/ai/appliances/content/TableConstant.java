/*
 * Describes the constant table: its URIs under CONTENT_URI and a column-to-type map whose put
 * order sets the column order for TableBase.createTable.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableConstant extends TableBase implements MideaContent{

	/*
	 * provider authority Acount TABLE URI CONSTANTS
	 */
	public static final String TABLE_NAME = "Table_Constant";
	public static final Uri URI_TABLE_CONSTANT = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
	/**
	 * Resolves to CONTENT_URI/Table_Constant/items.
	 */
	public static final Uri URI_TABLE_CONSTANT_ITEMS = Uri.withAppendedPath(URI_TABLE_CONSTANT, "items");
	
	/*
	 * FIELD
	 */
	public static final String FIELD_ID = "_id";
	/**
	 * The column this constant names is device_id, and it is stored as BYTE.
	 */
	public static final String FIELD_DEVICE_TYPE = "device_id";
	public static final String FIELD_APK_URL = "apk_url";
	public static final String FIELD_CN_NAME = "cn_name";
	public static final String FIELD_EN_NAME = "en_name";
	
	/*
	 * field type 
	 */
	protected static LinkedHashMap sFields;
	static {
		sFields = new LinkedHashMap();
		sFields.put(FIELD_ID, SQL_TYPE_INT + TableBase.SQL_ATTRIBUTE_PRIMARY_KEY);
		sFields.put(FIELD_DEVICE_TYPE, TableBase.SQL_TYPE_BYTE);
		sFields.put(FIELD_APK_URL, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_CN_NAME, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_EN_NAME, TableBase.SQL_TYPE_TEXT);
	}
	
	

}
