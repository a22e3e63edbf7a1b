/*
 * Names a picture table and its URI, and gives its four columns with SQL types for
 * TableBase.createTable.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TablePicture extends TableBase implements MideaContent{

	/**
	 * Protected, so code outside this package and its subclasses cannot read it.
	 */
	protected static final String TABLE_NAME = "MideaPicture";
	public static final Uri URI_ACOUNT = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
	
	// field
	public static final String FIELD_ID = "_id";
	public static final String FIELD_BRIEF = "Brief";
	public static final String FIELD_DETAIL = "Detail";
	public static final String FIELD_SUFFIX = "Suffix";
	
	// field type
	protected static LinkedHashMap sFields;
	static {
		sFields = new LinkedHashMap();
		// The _id key is TEXT, as in TableAudio.
		sFields.put(FIELD_ID, SQL_TYPE_TEXT + TableBase.SQL_ATTRIBUTE_PRIMARY_KEY);
		sFields.put(FIELD_BRIEF, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_DETAIL, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_SUFFIX, TableBase.SQL_TYPE_TEXT);
	}
}
