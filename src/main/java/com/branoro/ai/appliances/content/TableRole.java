/*
 * Describes the role table, its URI, and the column-to-type map for TableBase.createTable.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableRole extends TableBase implements MideaContent{
	public static final String TABLE_NAME = "Table_Role";
	public static final Uri URI_Role=Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);;
	
	public static final String FIELD_ROLE_ID="role_id";
	public static final String FIELD_ROLE_NAME="role_name";
	public static final String FIELD_ROLE_TAG="role_tag";
	public static final String FIELD_ROLE_DES="role_description";
	
	protected static LinkedHashMap sFields;
	
	static {
		sFields=new LinkedHashMap();
		// The primary key column is role_id, not _id, and the other three columns are TEXT.
		sFields.put(FIELD_ROLE_ID,SQL_TYPE_INT+TableBase.SQL_ATTRIBUTE_PRIMARY_KEY);
		sFields.put(FIELD_ROLE_NAME, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_ROLE_TAG, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_ROLE_DES, TableBase.SQL_TYPE_TEXT);
	}

}
