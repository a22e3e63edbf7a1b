/*
 * Holds SQL keyword and type fragments, plus static builders that join them with table and column
 * names into plain statement strings. The table classes feed these builders their column-to-type
 * maps. None of the builders runs SQL.
 */
package com.branoro.ai.appliances.content;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TableBase {

	public static final String SQL_INSERT_INTO = "INSERT INTO ";
	public static final String SQL_SELECT = " SELECT ";
	public static final String SQL_FROM = "FROM ";
	public static final String SQL_BRACKET_LEFT = " ( ";
	public static final String SQL_BRACKET_RIGHT = " ) ";
	public static final String SQL_COMMA = " , ";
	public static final String SQL_SEMICOLON = " ; ";
	public static final String SQL_CREATE_TABLE = "CREATE TABLE ";
	public static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS ";
	public static final String SQL_ALTER_TABLE = " ALTER TABLE ";
	public static final String SQL_RENAME_TO = "  RENAME TO  ";
	/**
	 * Most fragments carry their own surrounding spaces, because the builders join pieces with no
	 * separator.
	 */
	public static final String SQL_ATTRIBUTE_PRIMARY_KEY = " PRIMARY KEY ";
	public static final String SQL_TYPE_INT = " INTEGER ";
	public static final String SQL_TYPE_TEXT = " TEXT ";
	public static final String SQL_TYPE_NUMERIC = " NUMERIC ";
	public static final String SQL_TYPE_BLOB = " BLOB ";
	public static final String SQL_TYPE_BYTE = " BYTE ";
	public static final String SQL_TYPE_DATE = "DATETIME";
	public static final String SQL_TYPE_TIME = "TIME";
	public static final String SQL_DESC = "DESC";
	public static final String SQL_ASC = "ASC";
	public static final String SQL_LIMIT = "LIMIT";
	public static final String SQL_OFFSET = "OFFSET";

	/**
	 * 创建表
	 * 
	 * @param tableName
	 *            表名
	 * @param fieldsList
	 *            字段名及类型键值映射，注意字段类型应包含SQL_ATTRIBUTE_PRIMARY_KEY等特性
	 * @return
	 */
	protected static String createTable(String tableName, Map fieldsList) {
		// Columns come out in the map's iteration order, and a LinkedHashMap keeps put order. An
		// empty map gives a statement with no columns.
		Set keys = fieldsList.keySet();

		StringBuilder sb = new StringBuilder();
		sb.append(SQL_CREATE_TABLE);
		sb.append(tableName);
		sb.append(SQL_BRACKET_LEFT);
		for (Iterator it = keys.iterator(); it.hasNext();) {
			String key = (String) it.next();
			sb.append(key);
			// Key and type are joined directly, so the type string must start with a space. For
			// example, table T with {_id: SQL_TYPE_INT + SQL_ATTRIBUTE_PRIMARY_KEY, name:
			// SQL_TYPE_TEXT} gives "CREATE TABLE T ( _id INTEGER  PRIMARY KEY  , name TEXT  ) ".
			sb.append((String) fieldsList.get(key));
			
			// The separator goes only between entries, so there is never a trailing comma.
			if (it.hasNext()) {
				sb.append(SQL_COMMA);
			}
		}
		sb.append(SQL_BRACKET_RIGHT);

		return sb.toString();
	}

	/**
	 * 重命名表
	 * 
	 * @param oldName
	 *            旧表名
	 * @param newName
	 *            新表名
	 * @return
	 */
	protected static String renameTable(String oldName, String newName) {
		return SQL_ALTER_TABLE + oldName + SQL_RENAME_TO + newName + SQL_SEMICOLON;
	}

	/**
	 * 删除表
	 * @param tableName
	 * @return
	 */
	protected static String dropTable(String tableName) {
		return SQL_DROP_TABLE + tableName + SQL_SEMICOLON;
	}
	
	/**
	 * 数据复制
	 * @param destTable 目标表
	 * @param srcTable 源表
	 * @return
	 */
	protected static String copyTable(String destTable, String srcTable) {
		// INSERT with SELECT * copies columns by position, so both tables need the same number of
		// columns in matching order. For example, copyTable("a", "b") gives "INSERT INTO a SELECT
		// * FROM b ; ".
		return SQL_INSERT_INTO + destTable
			+ SQL_SELECT + "* "
			+ SQL_FROM + srcTable
			+ SQL_SEMICOLON;
	}
}
