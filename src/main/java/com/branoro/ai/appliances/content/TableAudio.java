/*
 * Names an audio table and its URI, and maps its four columns to SQL types for
 * TableBase.createTable.
 */
package com.branoro.ai.appliances.content;

import android.net.Uri;

import java.util.LinkedHashMap;

public class TableAudio extends TableBase implements MideaContent{

	/**
	 * Protected, unlike most table names here, so only this package and subclasses can read it.
	 */
	protected static final String TABLE_NAME = "MideaAudio";
	public static final Uri URI_ACOUNT = Uri.withAppendedPath(CONTENT_URI, TABLE_NAME);
	
	// field
	public static final String FIELD_ID = "_id";
	public static final String FIELD_PATH = "Path";
	public static final String FIELD_TIME = "Time";
	public static final String FIELD_SUFFIX = "Suffix";
	
	// field type
	protected static LinkedHashMap sFields;
	static {
		sFields = new LinkedHashMap();
		// The _id key is TEXT here, not INTEGER.
		sFields.put(FIELD_ID, SQL_TYPE_TEXT + TableBase.SQL_ATTRIBUTE_PRIMARY_KEY);
		sFields.put(FIELD_PATH, TableBase.SQL_TYPE_TEXT);
		sFields.put(FIELD_TIME, TableBase.SQL_TYPE_INT);
		sFields.put(FIELD_SUFFIX, TableBase.SQL_TYPE_TEXT);
	}
}
