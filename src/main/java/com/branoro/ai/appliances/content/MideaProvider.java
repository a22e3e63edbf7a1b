package com.branoro.ai.appliances.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import com.branoro.ai.appliances.common.IResult;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.Util;

import java.util.LinkedHashMap;
import java.util.List;

public class MideaProvider extends ContentProvider implements IResult, MideaContent
{
    private static final String TAG = "MideaProvider";
    
    /**
     * Opening the writable database here makes SQLiteOpenHelper run DatabaseOpenHelper.onCreate on
     * a new file, or its onUpgrade or onDowngrade when the stored version differs, so the schema
     * is ready before the first request. Returning true reports a successful load to the platform.
     */
    @Override
    public boolean onCreate()
    {
        dbHelper = new DatabaseOpenHelper(getContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        
        // 每次打开程序时都检查是否已有数据库存在
        if (db == null)
        {
            dbHelper.onCreate(db);
        }
        
        return true;
    }
    
    /**
     * Inserts every ContentValues into the table named by the URI's single path segment, without
     * consulting the URI matcher, in one transaction. The first insert that returns a negative row
     * id ends the transaction unmarked, which rolls back the rows already written and returns 0:
     * with three values and the second failing, none are kept. Otherwise every row commits and
     * values.length is returned, so an empty array returns 0 with nothing written.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values)
    {
        final TableUri tableUri = new TableUri(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        
        for (int i = 0, count = values.length; i < count; i++)
        {
            long id = db.insert(tableUri.tableName, null, values[i]);
            
            if (id < 0)
            {
                db.endTransaction();
                return 0;
            }
        }
        
        db.setTransactionSuccessful();
        db.endTransaction();
        return values.length;
    }
    
    /**
     * 根据uri获取table名
     */
    static final class TableUri
    {
        public final String tableName;
        
        /**
         * Accepts only a URI with exactly one path segment and keeps it as the table name:
         * .../Table_Home yields Table_Home, while .../Table_Home/items or a URI with no path
         * throws IllegalArgumentException before bulkInsert opens a transaction. The segment is
         * used unchecked, so it must name an existing table for the inserts to succeed.
         */
        TableUri(Uri uri)
        {
            List<String> paths = uri.getPathSegments();
            
            if (paths.size() != 1)
            {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
            
            this.tableName = paths.get(0);
        }
    }
    
    /**********************************************
     * 继承ContentProvider 接口实现 ***************
     **********************************************/
    /**
     * 创建数据库表
     * 
     * @param uri
     * @return
     */
    public int createTable(Uri uri)
    {
        int ret = -1;
        db = dbHelper.getWritableDatabase();
        
        // Only code 110, the plain Table_Push_info URI, runs a statement, built by
        // TableBase.createTable from TablePushInfo.sFields; every other URI does nothing. ret is
        // -1 on every path and execSql only logs a failing statement, so the result does not tell
        // the caller whether the table exists.
        int urlCode = MideaProvider.uriMatcher.match(uri);
        switch (urlCode)
        {
            case 110:
                execSql(db, TableBase.createTable("Table_Push_info", TablePushInfo.sFields));
                break;
            
            default:
                break;
        }
        
        return ret;
    }
    
    /**
     * 删除数据库表
     * 
     * @param uri
     * @return
     */
    public int dropTable(Uri uri)
    {
        int ret = -1;
        db = dbHelper.getWritableDatabase();
        
        // Mirrors createTable: only code 110 runs the statement from TableBase.dropTable for
        // Table_Push_info, and -1 is returned whatever happens.
        int urlCode = MideaProvider.uriMatcher.match(uri);
        switch (urlCode)
        {
            case 110:
                execSql(db, TableBase.dropTable("Table_Push_info"));
                break;
            
            default:
                break;
        }
        
        return ret;
    }
    
    /**
     * 删除数据库记录
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionAgs)
    {
        // ret carries the deleted-row count only for the single-table codes; the batch codes below
        // run one delete per argument and leave it at -1.
        int ret = -1;
        try
        {
            db = dbHelper.getWritableDatabase();
            
            // An unregistered URI matches UriMatcher.NO_MATCH and falls to default, deleting
            // nothing; the change notification below still fires and -1 is returned.
            int urlCode = MideaProvider.uriMatcher.match(uri);
            
            switch (urlCode)
            {
            
                case 1:
                    ret = db.delete("Table_Acount", selection, selectionAgs);
                    break;
                
                case 10:
                    
                    ret = db.delete("Table_Home", selection, selectionAgs);
                    break;
                
                case 11:
                    
                    // deleteRows binds each element of selectionAgs alone to selection, so the
                    // selection must contain exactly one placeholder; arguments {"3","7"} run two
                    // deletes, one for 3 and one for 7.
                    deleteRows(selection, selectionAgs, "Table_Home");
                    break;
                
                case 20:
                    
                    ret = db.delete("Table_Group", selection, selectionAgs);
                    break;
                
                case 21:
                    
                    // Same one-argument-per-delete pattern as deleteRows, written inline for
                    // Table_Group.
                    db.beginTransaction();
                    for (int i = 0; i < selectionAgs.length; i++)
                    {
                        String[] selectionAgs2 = {selectionAgs[i]};
                        db.delete("Table_Group", selection, selectionAgs2);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    break;
                
                case 30:
                    
                    ret = db.delete("Table_Device", selection, selectionAgs);
                    break;
                
                case 40:
                    
                    ret = db.delete("Table_Home_User", selection, selectionAgs);
                    break;
                
                case 41:
                    
                    db.beginTransaction();
                    // Arguments come in pairs for a two-placeholder selection:
                    // {"h1","u1","h2","u2"} runs two deletes, with ("h1","u1") and ("h2","u2"). An
                    // odd trailing element is ignored because length/2 rounds down.
                    for (int i = 0; i < selectionAgs.length / 2; i++)
                    {
                        String[] selectionAgs2 =
                        {selectionAgs[i * 2], selectionAgs[i * 2 + 1]};
                        db.delete("Table_Home_User", selection, selectionAgs2);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    break;
                
                case 47:
                    deleteRows(selection, selectionAgs, "Table_Home_User");
                    break;
                
                case 50:
                    
                    ret = db.delete("Table_Home_Group_Device", selection, selectionAgs);
                    break;
                
                case 51:
                    deleteRows(selection, selectionAgs, "Table_Home_Group_Device");
                    break;
                
                case 70:
                    
                    // This code is the Table_Home_Group_Device/Table_Device URI, and here each
                    // argument is a device serial rather than a selection value. The device's _id
                    // is read before its row goes, because link rows refer to the device by
                    // dev_id; the links are deleted only when the device delete reported rows.
                    db.beginTransaction();
                    for (int i = 0; i < selectionAgs.length; i++)
                    {
                        String deviceId = "";
                        String[] selectionAgs2 =
                        {selectionAgs[i]};
                        
                        String storeSql = "";
                        Cursor cursor = null;
                        storeSql = "device_sn=?";
                        cursor = db.query("Table_Device", null, storeSql, selectionAgs2, null, null, null);
                        
                        if (cursor != null && cursor.getCount() > 0)
                        {
                            while (cursor.moveToNext())
                            {
                                deviceId = cursor.getString(cursor.getColumnIndex("_id"));
                                int deviceCount = db.delete("Table_Device", "device_sn=?", selectionAgs2);
                                
                                if (deviceCount > 0)
                                {
                                    String[] delSql =
                                    {deviceId};
                                    db.delete("Table_Home_Group_Device", "dev_id=?", delSql);
                                }
                            }
                        }
                        // The cursor is closed once per serial, so a long list does not keep
                        // cursors open until the transaction ends.
                        if (cursor != null && !cursor.isClosed())
                            cursor.close();
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    break;
                
                case 80:
                    
                    ret = db.delete("Table_Version", selection, selectionAgs);
                    break;
                
                case 101:
                    db.beginTransaction();
                    for (int i = 0; i < selectionAgs.length; i++)
                    {
                        String[] selectionAgs2 =
                        {selectionAgs[i]};
                        db.delete("Table_Type", selection, selectionAgs2);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    break;
                case 111:
                    // Empties the push table by running the drop statement and then the create
                    // statement from TablePushInfo.sFields, the same pair PushInfoUpdate.upgrade
                    // runs.
                    execSql(db, TableBase.dropTable("Table_Push_info"));
                    execSql(db, TableBase.createTable("Table_Push_info", TablePushInfo.sFields));
                    break;
                default:
                    break;
            }
            
            // Observers of this URI are notified after every delete path, including unmatched
            // URIs; an exception skips the notification and returns -1.
            this.getContext().getContentResolver().notifyChange(uri, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.i(TAG, "!!!!!!!!!!!!db delete exception:" + e.getMessage() + "!!!!!!!!!!!!!!!!!!");
            return -1;
        }
        return ret;
    }

	@Override
	public String getType(Uri uri) 
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) 
	{
		// ret stays null for most batch codes, so a null return does not by itself mean the write
		// failed; the codes that return a URI are noted below.
		db = dbHelper.getWritableDatabase();
		int urlCode = MideaProvider.uriMatcher.match(uri);
		long id = -1;
		Uri ret = null;
		
		switch (urlCode) 
		{
		    // The request URI comes back only for a positive row id; insert returns -1 on failure,
		    // which leaves ret null.
		    case 1:
		    	id = db.insert("Table_Acount", null, values);
		    	if (id > 0) {
		    		ret = uri;
		    	}break;

		    case 2:
		    	db.beginTransaction();
		    	// Five suffixed keys per account, so the count is size/5: _id0 through user_name0
		    	// plus _id1 through user_name1 make 10 entries and two rows. A missing or extra
		    	// key shifts this count, and the result of each insert is not checked.
		    	int count = values.size()/5;
		    	for (int i = 0; i < count; i++) 
		    	{
		    		String acountItemId = values.getAsString("_id"+i);
		    		String acountItemMail = values.getAsString("user_mail"+i);
		    		String acountItemPhone = values.getAsString("user_phone"+i);
		    		String acountItemPassword = values.getAsString("user_psw"+i);
		    		String acountItemUserName = values.getAsString("user_name"+i);
		    		ContentValues valueAcountItem = new ContentValues();
		    		valueAcountItem.put("_id", acountItemId);
		    		valueAcountItem.put("user_mail", acountItemMail);
		    		valueAcountItem.put("user_phone", acountItemPhone);
		    		valueAcountItem.put("user_psw", acountItemPassword);
		    		valueAcountItem.put("user_name", acountItemUserName);
		    		db.insert("Table_Acount", null, valueAcountItem);
		    	}
		    	db.setTransactionSuccessful();
		    	db.endTransaction();
		        break;

		    case 9:
		    	insertUsers(values);
		        break;

		    case 10:
		    	id = db.insert("Table_Home", null, values);
		    	if (id > 0) {
		    		ret = uri;
		    	}break;
		    
		    case 11:
		    	insertHomes(values);
		    	break;
		    	
		    case 15:
		    	
		    	// Creates a home and its link to the creating user in one transaction, with the
		    	// link's is_default_home set to "false". The URI is returned only when both row
		    	// ids are positive; otherwise null.
		    	db.beginTransaction();
		    	ContentValues homeValues = new ContentValues();
		    	homeValues.put("home_id", values.getAsInteger("home_id"));
		    	homeValues.put("home_name", values.getAsString("home_name"));
		    	homeValues.put("home_nickname", values.getAsString("home_nickname"));
		    	homeValues.put("home_number", values.getAsString("home_number"));
		    	homeValues.put("home_address", values.getAsString("home_address"));
		    	homeValues.put("home_coordinate", values.getAsString("home_coordinate"));
		    	homeValues.put("home_create_time", values.getAsString("home_create_time"));
		    	homeValues.put("home_password", values.getAsString("home_password"));
		    	homeValues.put("home_description", values.getAsString("home_description"));
		    	Long insertHome = db.insert("Table_Home", null, homeValues);
		    	
		    	ContentValues homeUserValues = new ContentValues();
		    	homeUserValues.put("home_id", values.getAsInteger("home_id"));
		    	homeUserValues.put("user_id", values.getAsInteger("user_id"));
		    	homeUserValues.put("role_id", values.getAsString("role_id"));
		    	homeUserValues.put("is_default_home", "false");
		    	long insertHomeUser = db.insert("Table_Home_User", null, homeUserValues);
		    	
		    	int result = -1;
		    	if (insertHome > 0 && insertHomeUser > 0) 
		        {
					result = 0;
				}
		    	db.setTransactionSuccessful();
		    	db.endTransaction();
		    	
		    	if (0 == result) 
		    	{
		    		ret = uri;
				}break;
		    	
		    case 20:
		    	id = db.insert("Table_Group", null, values);

		    	if(id > 0) {
		    		ret = uri;
		    	}break;

		    case 21:
		    	// insertGroups returns the row id of its last insert, so the URI reflects only the
		    	// final group of the batch.
		    	id = insertGroups(values);
		    	if(id > 0) {
		    		ret = uri;
		    	}break;
		        
		    case 30:
		    	
		    	// Three outcomes for one device: a serial not yet in Table_Device that inserts
		    	// returns the URI; a serial already present skips the insert, sets id to 0 and
		    	// returns URI_TABLE_DEVICE_REPEAT; an insert that fails gives -1 and returns null.
		    	// isDeviceExit reads the db field assigned at the top of this method.
		    	if (!isDeviceExit(values.getAsString("device_sn"))) {
		    		id = db.insert("Table_Device", null, values);
		    		
				} else {
					id = 0;
				}
		    	
		    	if (id > 0) {
					ret = uri;
				} else if (id == -1) {
					ret = null;
				} else {
					ret = TableDevice.URI_TABLE_DEVICE_REPEAT;
				}
		    	break;
		        
		    case 31:
		    	
		    	insertDevices(values);
		    	break;
		        
		    case 33:
		    	
		    	// Returns URI_TABLE_DEVICE_CONFIG with the serial of each device handled
		    	// successfully appended as a path segment.
		    	ret = insertDeviceForConfig(values);
		    	break;
		    
		    case 40:
		    	
		    	// The link is inserted only when no row has the same home_id and user_id, so
		    	// repeating the request adds nothing; ret stays null in either branch.
		    	String selection = "home_id=? AND user_id=?";
		    	String homeId = values.getAsString("home_id");
				String userIds = values.getAsString("user_id");
				String[] selectionAgs = {homeId, userIds};
				Cursor homeUserCursor = db.query("Table_Home_User", null, selection, selectionAgs, null, null, null);
				// not exist in db,insert
				if (homeUserCursor != null && homeUserCursor.getCount() <= 0) 
				{
					id = db.insert("Table_Home_User", null, values);
				}
				if (homeUserCursor != null && !homeUserCursor.isClosed()) 
				{
					homeUserCursor.close();
				}
		        break;
		        
		    case 41:
		    	insertHomeUsers(values);
		    	break;
		    	
		    case 44:
		    	// One request writes two rows: the user's link to the home in Table_Home_User,
		    	// then the user's profile in Table_User. The same ContentValues is cleared and
		    	// refilled between them, and ret stays null.
		    	ContentValues valueHomeUserItem = new ContentValues();
		    	valueHomeUserItem.put("home_id", values.getAsInteger("home_id"));
		    	valueHomeUserItem.put("user_id", values.getAsInteger("user_id"));
		    	db.insert("Table_Home_User", null, valueHomeUserItem);
		    	
		    	valueHomeUserItem.clear();
		    	valueHomeUserItem.put("user_id", values.getAsString("user_id"));
				valueHomeUserItem.put("name", values.getAsString("name"));
				valueHomeUserItem.put("sex", values.getAsString("sex"));
				valueHomeUserItem.put("age", values.getAsString("age"));
				valueHomeUserItem.put("nick_name", values.getAsString("nick_name"));
				valueHomeUserItem.put("address", values.getAsString("address"));
				valueHomeUserItem.put("email", values.getAsString("email"));
				valueHomeUserItem.put("mobile", values.getAsString("mobile"));
				valueHomeUserItem.put("phone", values.getAsString("phone"));
				db.insert("Table_User", null, valueHomeUserItem);
		    	break;
		    	
		    case 50:
		    	
		    	// The key is read as home_Id with a capital I; ContentValues keys are
		    	// case-sensitive, so a value stored under home_id would be read as null here.
		    	String itemSelection = "home_Id=? AND group_id=? AND dev_id=?";
		    	String[] itemSAgs = {values.getAsString("home_Id"),
		    			values.getAsString("group_id"), values.getAsString("dev_id")};
		    	Cursor itemCursor = db.query("Table_Home_Group_Device", null, itemSelection, itemSAgs, null, null, null);
		    	// not exist in db,insert
		    	if(itemCursor != null && itemCursor.getCount() <= 0) {
		    		id = db.insert("Table_Home_Group_Device", null, values);
		    	}
		    	if (itemCursor != null && !itemCursor.isClosed()) {
		    		itemCursor.close();
				}
		    	break;
		    	
		    case 51:
		    	insertHomeGroupDevices(values);
		    	break;
		    	
		    case 70:
		    	// The int that insertDeviceItems returns is not passed on; this path returns null.
		    	insertDeviceItems(values);
		    	break;
		    
		    case 80:
		    	id = db.insert("Table_Version", null, values);
		    	if(id > 0) {
		    		ret = uri;
		    	}break;

		    case 81:
		    	
		    	insertVersions(values);
		    	break;
		        
		    case 90:
		    	// The request URI is returned whatever the insert's outcome.
		    	db.insert("Table_Constant", null, values);
		    	ret = uri;
		        break;
		    
		    case 100:
		    	
		    	db.insert("Table_Type", null, values);
		        break;
		        
		    case 101:
		    	
		    	insertTypes(values);
		    	 
		        break;
		        
		    case 110:
		    	// The result is URI_TABLE_PUSH_INFO with the new row id as an extra segment, for
		    	// example .../5 for row 5; a failed insert appends -1.
		    	id = db.insert("Table_Push_info", null, values);
		    	ret = Uri.withAppendedPath(TablePushInfo.URI_TABLE_PUSH_INFO, String.valueOf(id));
		        break;
		        
		    case 120:
		    	// Picture rows report the request URI only on a positive row id.
		    	id = db.insert("MideaPicture", null, values);
		    	if (id > 0) {
		    		ret = uri;
		    	}break;
		        
		    default:
		    	break;
		}
		
		// Notification runs for every code, including unmatched URIs and failed inserts; an
		// exception thrown above escapes before it.
		this.getContext().getContentResolver().notifyChange(uri, null);
		return ret;
	}

	/**
	 * 设备是否已存在于表device中
	 * @param deviceSn
	 * @return
	 */
	public boolean isDeviceExit(String deviceSn)
	{
		// Reads the shared db field, so it depends on a provider call having opened it first;
		// insert assigns it just before case 30 calls this. Returns true when one or more
		// Table_Device rows carry the serial; a null cursor counts as absent.
		String[] selectionAgs = {deviceSn};
		Cursor cursor = db.query("Table_Device", null, "device_sn=?", selectionAgs, null, null, null);
		boolean exist = cursor != null && cursor.getCount() > 0;
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return exist;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionAgs, String sortOrder)
	{
		// The cursor is returned open, so the caller owns it and must close it. An unmatched URI
		// or any exception, which is logged, yields null.
		try
		{
			db = dbHelper.getReadableDatabase();
			int urlCode = MideaProvider.uriMatcher.match(uri);
			
			switch (urlCode)
			{
				case 1:
					return db.query("Table_Acount", projection, selection, selectionAgs, null, null, sortOrder);
				case 8:
					return db.query("Table_User", projection, selection, selectionAgs, null, null, sortOrder);
				case 10:
					return db.query("Table_Home", projection, selection, selectionAgs, null, null, sortOrder);
				case 12:
				case 13:
				case 42:
				case 45:
				case 46:
				case 48:
				case 60:
				case 70:
				{
					// join of the two tables named in the uri path
					String firstTable = uri.getPathSegments().get(0);
					// For code 12, Table_Home_User/Table_Home, the FROM text becomes
					// "Table_Home_User ,Table_Home", a cross product: the caller's selection has
					// to supply the join condition, such as
					// Table_Home.home_id=Table_Home_User.home_id, or every pairing of rows is
					// returned.
					String secondTable = uri.getPathSegments().get(1);
					return db.query(firstTable + " ," + secondTable, projection, selection, selectionAgs, null, null,
						sortOrder);
				}
				case 20:
					return db.query("Table_Group", projection, selection, selectionAgs, null, null, sortOrder);
				case 30:
					return db.query("Table_Device", projection, selection, selectionAgs, null, null, sortOrder);
				case 40:
					return db.query("Table_Home_User", projection, selection, selectionAgs, null, null, sortOrder);
				case 43:
					// The Table_Home/EMAIL URI reads a three-table product; the selection must
					// join the tables, and a column present in more than one of them, such as
					// home_id in Table_Home and Table_Home_User, needs a table prefix in
					// projection and selection or SQLite rejects it as ambiguous.
					return db.query("Table_Home ,Table_Home_User,Table_Acount", projection, selection, selectionAgs,
						null, null, sortOrder);
				case 50:
					return db.query("Table_Home_Group_Device", projection, selection, selectionAgs, null, null,
						sortOrder);
				case 80:
					return db.query("Table_Version", projection, selection, selectionAgs, null, null, sortOrder);
				case 100:
					return db.query("Table_Type", projection, selection, selectionAgs, null, null, sortOrder);
				case 110:
					return db.query("Table_Push_info", projection, selection, selectionAgs, null, null, sortOrder);
				case 120:
					// The last path segment is the picture row's _id.
					return db.query("MideaPicture", projection, "_id=?", new String[] {uri.getLastPathSegment()}, null, null, sortOrder);
				default:
					break;
			}
		}
		catch (Exception e)
		{
			Log.w(TAG, "!!!!!!!!!!!!db query exception:" + e.getMessage() + "!!!!!!!!!!!!!!!!!!");
		}
		return null;
	}

	/**
     * 插入设备
     * @param values
     */
    private void insertDevices(ContentValues values) 
    {
    	// Six suffixed keys per device, so 12 entries describe two devices. No serial is written,
    	// nothing is checked for duplicates, and insert results are not reported.
    	db.beginTransaction();
		int count = values.size()/6;
		for (int i = 0; i < count; i++) 
		{
			String deviceIds = values.getAsString("device_Id"+i);
			Byte dveiceTypes = values.getAsByte("device_type"+i);
			String deviceNames = values.getAsString("device_name"+i);
			String deviceSsids = values.getAsString("device_ssid"+i);
			Byte dveiceProtocalVersions = values.getAsByte("protocal_version"+i);
			String deviceDes = values.getAsString("device_description"+i);
			ContentValues valueDevice = new ContentValues();
			valueDevice.put("device_Id", deviceIds);
			valueDevice.put("device_name", deviceNames);
			valueDevice.put("device_type", dveiceTypes);
			valueDevice.put("device_ssid", deviceSsids);
			valueDevice.put("protocal_version", dveiceProtocalVersions);
			valueDevice.put("device_description", deviceDes);
			db.insert("Table_Device", null, valueDevice);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
    
    /**
     * 插入设备列表，并同步到homegroupdevice表中
     * @param values
     * @return
     */
    private int insertDeviceItems(ContentValues values)
    {
    	// result turns 0 as soon as any device's home-group link is written or moved and stays 0
    	// for the rest of the batch; it is -1 only when no link write succeeded. The finally block
    	// ends the transaction on every path, so a throw before setTransactionSuccessful rolls
    	// back the whole batch.
    	int result = -1;
    	db.beginTransaction();
    	try
    	{
    		// Nine suffixed keys per device, matching the nine reads below: 18 entries give two
    		// devices.
    		int count = values.size() / 9;
    		HelperLog.log(TAG, "insertDeviceItems", "device count is:" + count);
    		for (int i = 0; i < count; i++)
    		{
    			String deviceActive = values.getAsString("device_active" + i);
    			String deviceDes = values.getAsString("device_description" + i);
    			String deviceId = values.getAsString("device_Id" + i);
    			String deviceName = values.getAsString("device_name" + i);
    			String deviceSsid = values.getAsString("device_ssid" + i);
    			String deviceProVersion = values.getAsString("protocal_version" + i);
    			Byte deviceType = values.getAsByte("device_type" + i);
    			String deviceSn = values.getAsString("device_sn" + i);
    			String homeId = values.getAsString("home_Id" + i);
    			ContentValues valueItem = new ContentValues();
    			valueItem.put("device_active", deviceActive);
    			valueItem.put("device_description", deviceDes);
    			valueItem.put("device_Id", deviceId);
    			valueItem.put("device_name", deviceName);
    			valueItem.put("device_ssid", deviceSsid);
    			valueItem.put("protocal_version", deviceProVersion);
    			valueItem.put("device_type", deviceType);
    			valueItem.put("device_sn", deviceSn);
    			HelperLog.log(TAG, "insertDeviceItems", "valueItem=" + valueItem.toString());
    			String[] selectionAgs = {deviceSn};
    			// The update by serial doubles as the existence test: a positive count means the
    			// device already had a row, which now holds the new fields.
    			if (db.update("Table_Device", valueItem, "device_sn=?", selectionAgs) > 0)
    			{
    				// already exist in table device, move it to this home
    				HelperLog.log(TAG, "insertDeviceItems", "this device is already exist in db:" + valueItem);
    				String[] snAgs = {deviceSn};
    				Cursor cursor = null;
    				try
    				{
    					cursor = db.query("Table_Device", null, "device_sn=?", snAgs, null, null, null);
    					if (cursor != null && cursor.getCount() > 0)
    					{
    						cursor.moveToNext();
    						// The device's _id overwrites the serial in selectionAgs[0], so the
    						// same array now selects link rows by dev_id; devId keeps the id for
    						// the fallback insert.
    						String devId = selectionAgs[0] = cursor.getString(cursor.getColumnIndex("_id"));
    						valueItem.clear();
    						valueItem.put("home_Id", homeId);
    						// Moving a known device rewrites home_Id on every link row with its
    						// dev_id and leaves group_id as it was; only when it has no link row
    						// yet does the else branch create one under the group mapped from its
    						// type.
    						if (db.update("Table_Home_Group_Device", valueItem, "dev_id=?", selectionAgs) > 0)
    						{
    							HelperLog.log(TAG, "insertDeviceItems", "update tableHomeGroupDevice success!");
    							result = 0;
    						}
    						else
    						{
    							HelperLog.log(TAG, "insertDeviceItems",
    								"update tableHomeGroupDevice failed\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01!");
    							valueItem.clear();
    							valueItem.put("dev_id", devId);
    							// getGroupId returns -1 when the type has no Table_Type row, and
    							// that value is stored as group_id unchanged.
    							valueItem.put("group_id", Integer.valueOf(getGroupId(deviceType.byteValue())));
    							valueItem.put("home_Id", homeId);
    							long ret = db.insert("Table_Home_Group_Device", null, valueItem);
    							HelperLog.log(TAG, "insertDeviceItems",
    								"update device success ,update HomeGroupDevice failed,insert record to HomeGroupDevice:"
    								+ valueItem);
    							if (ret > 0)
    							{
    								HelperLog.log(TAG, "insertDeviceItems",
    									"update device success ,update HomeGroupDevice failed,insert record to HomeGroupDevice success:"
    									+ valueItem);
    								result = 0;
    							}
    							else
    							{
    								HelperLog.log(TAG, "insertDeviceItems",
    									"update device success ,update HomeGroupDevice failed,insert record to HomeGroupDevice failed:"
    									+ valueItem);
    							}
    						}
    					}
    				}
    				catch (Exception e)
    				{
    					// This catch covers only the existing-device path, so a failure there is
    					// logged and the loop moves on to the next device within the same
    					// transaction.
    					HelperLog.log(TAG, "insertDeviceItems", "get device _id exception:" + e.getMessage());
    				}
    				finally
    				{
    					if (cursor != null && !cursor.isClosed())
    					{
    						cursor.close();
    					}
    				}
    			}
    			else
    			{
    				// not exist in table device
    				long ret = db.insert("Table_Device", null, valueItem);
    				// For a new device the row id from insert becomes dev_id, and the
    				// update-then-insert pair below acts as an upsert keyed on it. This path has
    				// no inner catch, so a throw here, such as deviceType being null when
    				// device_type was missing, escapes to the finally block and the whole batch
    				// rolls back.
    				if (ret > 0)
    				{
    					HelperLog.log(TAG, "insertDeviceItems", "insert device item success! " + valueItem);
    					int groupId = getGroupId(deviceType.byteValue());
    					selectionAgs[0] = String.valueOf(ret);
    					valueItem.clear();
    					valueItem.put("group_id", Integer.valueOf(groupId));
    					valueItem.put("home_Id", homeId);
    					valueItem.put("dev_id", Long.valueOf(ret));
    					HelperLog.log(TAG, "insertDeviceItems", "update TableHomeGroupDevice:" + valueItem);
    					if (db.update("Table_Home_Group_Device", valueItem, "dev_id=?", selectionAgs) > 0)
    					{
    						result = 0;
    						HelperLog.log(TAG, "insertDeviceItems", "update TableHomeGroupDevice success:" + valueItem);
    					}
    					else
    					{
    						HelperLog.log(TAG, "insertDeviceItems", "update TableHomeGroupDevice failed:" + valueItem);
    						if (db.insert("Table_Home_Group_Device", null, valueItem) > 0)
    						{
    							result = 0;
    							HelperLog.log(TAG, "insertDeviceItems", "insert TableHomeGroupDevice success:" + valueItem);
    						}
    						else
    						{
    							HelperLog.log(TAG, "insertDeviceItems", "insert TableHomeGroupDevice failed:" + valueItem);
    						}
    					}
    				}
    			}
    		}
    		db.setTransactionSuccessful();
    	}
    	finally
    	{
    		db.endTransaction();
    	}
    	return result;
    }
    
    /**
     * 插入用户列表
     * @param values
     */
    private void insertUsers(ContentValues values)
    {
    	// Nine suffixed profile keys per user, so 18 entries describe two users. A user_id that
    	// already has a Table_User row is skipped rather than updated, so this only adds users
    	// that are missing.
    	db.beginTransaction();
		int count = values.size() / 9;
		for (int i = 0; i < count; i++) 
		{
			ContentValues cv_user = new ContentValues();
			String user_id = values.getAsString("user_id" + i);
			String user_address = values.getAsString("address" + i);
			String user_age = values.getAsString("age" + i);
			String user_email = values.getAsString("email" + i);
			String user_moblie = values.getAsString("mobile" + i);
			String user_name = values.getAsString("name" + i);
			String user_nick_name = values.getAsString("nick_name" + i);
			String user_phone = values.getAsString("phone" + i);
			String user_gender = values.getAsString("sex" + i);
			cv_user.put("user_id", user_id);
			cv_user.put("address", user_address);
			cv_user.put("age", user_age);
			cv_user.put("email", user_email);
			cv_user.put("mobile", user_moblie);
			cv_user.put("name", user_name);
			cv_user.put("nick_name", user_nick_name);
			cv_user.put("phone", user_phone);
			cv_user.put("sex", user_gender);
			String selectionCheck = "user_id=?";
			String[] selectionAgsCheck = {user_id};
			Cursor cursorCheck = db.query("Table_User", null, selectionCheck, selectionAgsCheck, null, null, null);
			if (cursorCheck != null && cursorCheck.getCount() <= 0) 
			{
				db.insert("Table_User", null, cv_user);
			}
			if (cursorCheck != null && !cursorCheck.isClosed()) 
			{
				cursorCheck.close();
			}
		}
		db.setTransactionSuccessful();
    	db.endTransaction();
    }
    
    private void insertVersions(ContentValues values) 
    {
    	// Three suffixed keys per version, so 6 entries give two rows; nothing checks for an
    	// existing version_type before inserting.
    	db.beginTransaction();
		int count = values.size()/3;

		for (int i = 0; i < count; i++) 
		{
			String versionType = values.getAsString("version_type"+i);
			String versionCode = values.getAsString("version_code"+i);
			String versionFileName = values.getAsString("version_file_name"+i);
			ContentValues valueVersion = new ContentValues();
			valueVersion.put("version_type", versionType);
			valueVersion.put("version_code", versionCode);
			valueVersion.put("version_file_name", versionFileName);
			db.insert("Table_Version", null, valueVersion);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
    private void insertTypes(ContentValues values) 
    {
    	// Four suffixed keys per type, so 8 entries give two rows. These rows are what getGroupId
    	// searches, matching the type column against "0x" plus Util.byteToUcHexString of a
    	// device's type byte, so type must be stored in that form to be found.
    	db.beginTransaction();
		int count = values.size()/4;
		for (int i = 0; i < count; i++) 
		{
			ContentValues valueType = new ContentValues();
			String type= values.getAsString("type"+i);
			String name = values.getAsString("name"+i);
			String engName = values.getAsString("eng_name"+i);
			String groupId = values.getAsString("group_id"+i);
			valueType.put("name", name);
			valueType.put("type", type);
			valueType.put("eng_name", engName);
			valueType.put("group_id", groupId);
			db.insert("Table_Type", null, valueType);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
    
    /**
     * 插入home_groups_device
     * @param values
     */
    private void insertHomeGroupDevices(ContentValues values) 
    {
    	// Three suffixed keys per link. The duplicate check uses only home_Id and group_id, so
    	// once any device is linked under a home and group, further links for that pair are not
    	// inserted, whatever their dev_id. Integer.valueOf throws NumberFormatException for an id
    	// that is missing or not a number.
    	db.beginTransaction();
		int count = values.size()/3;
		
		for (int i = 0; i < count; i++) 
		{
			String homeId = values.getAsString("home_Id"+i);
			String groupId = values.getAsString("group_id"+i);
			String deviceId = values.getAsString("dev_id"+i);
			ContentValues valueHomeGroupDevice = new ContentValues();
			valueHomeGroupDevice.put("home_Id", Integer.valueOf(homeId));
			valueHomeGroupDevice.put("group_id", Integer.valueOf(groupId));
			valueHomeGroupDevice.put("dev_id", deviceId);
			
			String homeGroupDeviceItemSelection = "home_Id=? AND group_id=?";
			String[] homeGroupDeviceItemSAgs = {homeId, groupId};
			Cursor homeGroupDeviceitemCursor = db.query("Table_Home_Group_Device", null, homeGroupDeviceItemSelection, homeGroupDeviceItemSAgs, null, null, null);
			
			// insert to table home group device when not exist in currently table.
			if(homeGroupDeviceitemCursor != null && homeGroupDeviceitemCursor.getCount() <= 0) 
			{
				db.insert("Table_Home_Group_Device", null, valueHomeGroupDevice);
			}
			if (homeGroupDeviceitemCursor != null && !homeGroupDeviceitemCursor.isClosed()) {
				homeGroupDeviceitemCursor.close();
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
    
    /**
     * 插入家庭用户列表
     * @param values
     */
    private void insertHomeUsers(ContentValues values)
    {
    	// Four suffixed keys per link, so 8 entries give two links; a home_id and user_id pair
    	// that already has a row is skipped, keeping its stored role and default flag.
    	db.beginTransaction();
    	int count = values.size() / 4;
    	for (int i = 0; i < count; i++)
    	{
    		String homeId = values.getAsString("home_id" + i);
    		String userId = values.getAsString("user_id" + i);
    		String roleId = values.getAsString("role_id" + i);
    		String isDefaultHome = values.getAsString("is_default_home" + i);
    		ContentValues valueHomeUser = new ContentValues();
    		valueHomeUser.put("home_id", homeId);
    		valueHomeUser.put("user_id", userId);
    		valueHomeUser.put("role_id", roleId);
    		valueHomeUser.put("is_default_home", isDefaultHome);
    		String[] selectionAgs = {homeId, userId};
    		Cursor cursor = db.query("Table_Home_User", null, "home_id=? AND user_id=?", selectionAgs, null, null, null);
    		// not exist in db,insert
    		if (cursor != null && cursor.getCount() <= 0)
    		{
    			db.insert("Table_Home_User", null, valueHomeUser);
    		}
    		if (cursor != null && !cursor.isClosed())
    		{
    			cursor.close();
    		}
    	}
    	db.setTransactionSuccessful();
    	db.endTransaction();
    }
    
    /**
     * 为家庭插入四个默认分组
     * @param homeId
     * @param deviceId
     */
    private void insertDefaultGroups(String homeId, String deviceId)
    {
    	// Writes four link rows for the home, group_id 1 through 4, all with the given dev_id;
    	// update's home sync passes "-1". It opens no transaction of its own and checks for no
    	// existing rows, so it runs inside the caller's transaction and a repeat adds four more
    	// rows.
    	for (int i = 0; i < 4; i++)
    	{
    		ContentValues valueHomeGroupDevice = new ContentValues();
    		valueHomeGroupDevice.put("home_Id", homeId);
    		valueHomeGroupDevice.put("group_id", Integer.valueOf(i + 1));
    		valueHomeGroupDevice.put("dev_id", deviceId);
    		db.insert("Table_Home_Group_Device", null, valueHomeGroupDevice);
    	}
    }
    
    /**
     * 插入分组
     * @param values
     * @return
     */
    private long insertGroups(ContentValues values) 
    {
    	// Five suffixed keys per group. The return value is the row id of the last insert only, so
    	// with no records it is -1 and insert returns null. getAsInteger's result is unboxed into
    	// an int, which throws NullPointerException when a group_id key is missing.
    	long id = -1;
    	int count = values.size()/5;
    	db.beginTransaction();
		for (int i = 0; i < count; i++) 
		{
			int groupIds = values.getAsInteger("group_id"+i);
			String groupNames = values.getAsString("group_name"+i);
			String isSystemGroups = values.getAsString("is_system_group"+i);
			String groupEngNames = values.getAsString("group_eng_name"+i);
			byte[] groupDeviceTypes = values.getAsByteArray("device_type"+i);
			
			ContentValues valuesGroup = new ContentValues();
			valuesGroup.put("group_id", groupIds);
			valuesGroup.put("group_name", groupNames);
			valuesGroup.put("is_system_group", isSystemGroups);
			valuesGroup.put("device_type", groupDeviceTypes);
			valuesGroup.put("group_eng_name", groupEngNames);
			
			id = db.insert("Table_Group", null, valuesGroup);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
    	return id;
	}
    /**
     * 插入设备通过设备配置插入数据库
     * @param values
     * @return
     */
    private Uri insertDeviceForConfig(ContentValues values) 
    {
		// The returned URI starts as URI_TABLE_DEVICE_CONFIG and gains one segment per device
		// handled with result 0: serials A and B both handled give .../A/B, and a batch with none
		// handled returns the bare URI.
		Uri uri = TableDevice.URI_TABLE_DEVICE_CONFIG;
		db.beginTransaction();
		try
		{
			int count = values.size()/9;
			HelperLog.log(TAG, "insertDeviceForConfig", "device count="+count);
			for (int i = 0; i < count; i++) {

				// result restarts at 0 for each device, so a device already linked to this home
				// counts as handled and its serial is appended; only a failed device insert or -1
				// from updateHomeGroupDevice keeps a serial out.
				int result = 0;
				String deviceId = values.getAsString("device_Id"+i);
				String deviceName = values.getAsString("device_name"+i);
				String deviceSsid = values.getAsString("device_ssid"+i);
				Byte dveiceTypes = values.getAsByte("device_type"+i);
				String deviceProVersion = values.getAsString("protocal_version"+i);
				String deviceDes = values.getAsString("device_description"+i);
				String deviceActive = values.getAsString("device_active"+i);
				String deviceSn = values.getAsString("device_sn"+i);
			
				String homeId = values.getAsString("home_Id"+i);
				ContentValues valuesOne = new ContentValues();
				valuesOne.put("device_Id", deviceId);
				valuesOne.put("device_name", deviceName);
				valuesOne.put("device_ssid", deviceSsid);
				valuesOne.put("device_type", dveiceTypes);
				valuesOne.put("protocal_version", deviceProVersion);
				valuesOne.put("device_description", deviceDes);
				valuesOne.put("device_active", deviceActive);
				valuesOne.put("device_sn", deviceSn);
				HelperLog.log(TAG, "insertDeviceForConfig", "valuesOne="+valuesOne);
				// getDeviceId gives the existing row's _id, or -1 when the serial is unknown or
				// the lookup throws.
				long id = getDeviceId(deviceSn);
				HelperLog.log(TAG, "insertDeviceForConfig", "sn="+deviceSn+",_id="+id);
				if (id > 0) // already exist in table device,update it
				{
					HelperLog.log(TAG, "insertDeviceForConfig", "sn="+deviceSn+",this device is exist in table device");
					// isDeviceInHome matches the home under any group, so a device already linked
					// there is left untouched, including its stored fields.
					if (!isDeviceInHome(homeId, String.valueOf(id))) // check home device
					{
						// A device coming into a different home is stored with device_active
						// "false", replacing the incoming value, before its links are rewritten.
						valuesOne.put("device_active", "false");
						String[] selectionAgs = { deviceSn };
						if (db.update("Table_Device", valuesOne, "device_sn=?", selectionAgs) > 0) {  
							HelperLog.log(TAG, "insertDeviceForConfig", "update tabledevice success!");
						} else {
							HelperLog.log(TAG, "insertDeviceForConfig", "update tabledevice failed!!!!!!!!");
						}
						HelperLog.log(TAG, "insertDeviceForConfig", "_id="+id+",this device is not exist in home id="+homeId);
						result = updateHomeGroupDevice(homeId, String.valueOf(id), dveiceTypes);
					
					} else {
						HelperLog.log(TAG, "insertDeviceForConfig", "this device is already in this home,"
								+ "device="+deviceName+",sn="+deviceSn+",homeid="+homeId);
					}
				} 
				else // not exist in table device
				{
					// A new device is linked through the row id that insert returns.
					long ret = db.insert("Table_Device", null, valuesOne);
					HelperLog.log(TAG, "insertDeviceForConfig", "insert device to table device:"+valuesOne.toString());
					if (ret > 0) // insert success 
					{
						result  = updateHomeGroupDevice(homeId, String.valueOf(ret), dveiceTypes);
					
					} 
					else 
					{
						result = -1;
						HelperLog.log(TAG, "insertDeviceForConfig", "insert table device failed："+"sn="+deviceSn+",name="+deviceName);
					}	
				}
			
				if (result == 0)
				{
					uri = Uri.withAppendedPath(uri, deviceSn);
				}
			
			}
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
		
    	return uri;
	}
   
    /**
     * 更新或插入数据到homegroupdevice表中
     * @param homeid
     * @param deviceId
     * @param deviceType
     */
    private int updateHomeGroupDevice(String homeid, String deviceId, Byte deviceType) 
    {
    	// Returns 0 only when it inserts a new link. It returns -1 when the home, group and device
    	// triple already exists, when that insert fails, or when the type maps to no positive
    	// group id, in which case nothing is written.
    	int result = -1;
    	
    	int groupId = getGroupId(deviceType.byteValue());
    	HelperLog.log(TAG, "updateHomeGroupDevice", "groupId="+groupId);
    	if (groupId > 0) 
    	{
    		HelperLog.log(TAG, "updateHomeGroupDevice", "get groupid success devicType="+deviceType+",groupId="+groupId);
    		// check in homegroupdevice
    		if (!isDeviceInHomeGroup(homeid, String.valueOf(groupId), String.valueOf(deviceId))) 
    		{
    			HelperLog.log(TAG, "updateHomeGroupDevice", "insert TableHomeGroupDevice："+"homeid="+homeid+",groupid="+groupId+",deviceid="+deviceId);
    			ContentValues valuesTwo = new ContentValues();
        		valuesTwo.put("home_Id", homeid);
    			valuesTwo.put("group_id", Integer.valueOf(groupId));
    			valuesTwo.put("dev_id", deviceId);
    			
    			long ret = db.insert("Table_Home_Group_Device", null, valuesTwo);
				if (ret > 0) 
				{
					HelperLog.log(TAG, "updateHomeGroupDevice", "insert TableHomeGroupDevice success");
					result = 0;
				} else {
					HelperLog.log(TAG, "updateHomeGroupDevice", "insert TableHomeGroupDevice failed");
				}
    		} 
    		
    		// Whether or not a link was inserted, links of the same dev_id under any other home
    		// are deleted, so the device stays listed under homeid alone; this step runs only when
    		// a positive group id was found.
    		if (isDeviceInOtherHome(homeid, String.valueOf(deviceId))) 
    		{
    			HelperLog.log(TAG, "updateHomeGroupDevice", "device is extist in other home");
    			String delWhere = "home_Id<>? AND dev_id=?";
    			String[] selectionAgs = {homeid, String.valueOf(deviceId)};
    			if (db.delete("Table_Home_Group_Device", delWhere, selectionAgs) > 0) 
    			{
    				HelperLog.log(TAG, "updateHomeGroupDevice", "delete devcie in other home success");
				} 
    			else 
    			{
					HelperLog.log(TAG, "updateHomeGroupDevice", "delete devcie in other home failed");
				}
			}
		} 
    	else 
    	{
			HelperLog.log(TAG, "updateHomeGroupDevice", "get groupId failed!!!!!!!!!!!! deviceType="+deviceType);
		}
    	
    	return result;
	}
    
    /**
     * 更新家庭用户的角色，selectionAgs 中每两个元素为一组 (home_id, user_id)
     * @param where
     * @param whereArgs
     * @param cv
     */
    private void updateHomeUserRoles(String where, String[] whereArgs, ContentValues cv) 
    {
    	// The i-th pair of whereArgs takes its role from key role_id+i in cv:
    	// {"h1","u1","h2","u2"} with role_id0 and role_id1 updates two rows. A missing role key
    	// writes NULL into role_id, and an odd trailing argument is ignored.
    	db.beginTransaction();
    	int length = whereArgs.length/2;
    	for (int i = 0; i < length; i++) 
    	{
    		String[] selectionAgs = {whereArgs[i*2], whereArgs[i*2+1]};
    		String roleId = cv.getAsString("role_id"+i); 
    		
    		ContentValues updateCv = new ContentValues();
    		updateCv.put("role_id", roleId);
    		db.update("Table_Home_User", updateCv, where, selectionAgs);
		}
    	db.setTransactionSuccessful();
    	db.endTransaction();
	}
    
    /**
     * 
     * @param deviceType
     * @return
     */
    private int getGroupId(byte deviceType) 
	{
		// Finds the group by matching Table_Type.type against "0x" plus Util.byteToUcHexString of
		// the type byte, so types must be stored in that text form. The first matching row's
		// group_id is converted with Util.appTypeToInt; no match, a null group_id or an exception
		// gives -1.
		String _id = "";
		Cursor cursor = null;
		String storeSql = "";
		String[] selectionAgs = { "0x" + Util.byteToUcHexString(deviceType) };
		storeSql = "type=?";
		try 
		{
			cursor = db.query("Table_Type", null, storeSql,	selectionAgs, null, null, null);
			if (cursor != null && cursor.getCount() > 0) 
			{
				// The loop returns on its first pass, so only the first matching row is read.
				while (cursor.moveToNext()) 
				{
					_id = cursor.getString(cursor.getColumnIndex("group_id"));
					if (_id != null) {
						return Util.appTypeToInt(_id);
					} else {
						return -1;
					}
				}
			}
		} 
		catch (Exception e) 
		{
			HelperLog.log(TAG, "getGroupId", e.getMessage());
		} 
		finally 
		{
			if (cursor != null && !cursor.isClosed()) 
			{
				cursor.close();
			}
		}
		return -1;
	}
    
    // 同步设备
    private int syncDevices(ContentValues values, String selection,String[] selectionAgs)
    {
        // The record count is selectionAgs.length, not derived from the values size, and
        // selectionAgs[i] is the where argument for record i. The method returns -1 whenever it
        // completes, so update case 32 reports -1 even when every device synced.
        String deviceId = "";
        String deviceName = "";
        String deviceSsid = "";
        Byte deviceType = 0;
        String protocalVersion = "";
        String deviceDescription = "";
        String deviceActive = "";
        String deviceSn = "";
        String homeId = "";
        long id = -1;
        
        db.beginTransaction();
        
        int deviceCount = selectionAgs.length;
        
        for (int i = 0; i < deviceCount; i++)
        {
            deviceId = values.getAsString("device_Id" + i);
            deviceName = values.getAsString("device_name" + i);
            deviceSsid = values.getAsString("device_ssid" + i);
            deviceType = values.getAsByte("device_type" + i);
            protocalVersion = values.getAsString("protocal_version" + i);
            deviceDescription = values.getAsString("device_description" + i);
            deviceActive = values.getAsString("device_active" + i);
            deviceSn = values.getAsString("device_sn" + i);
            
            homeId = values.getAsString("home_Id" + i);
            
            ContentValues valuesDevice = new ContentValues();
            
            valuesDevice.put("device_Id", deviceId);
            valuesDevice.put("device_name", deviceName);
            valuesDevice.put("device_ssid", deviceSsid);
            valuesDevice.put("device_type", deviceType);
            valuesDevice.put("protocal_version", protocalVersion);
            valuesDevice.put("device_description", deviceDescription);
            valuesDevice.put("device_active", deviceActive);
            valuesDevice.put("device_sn", deviceSn);
            
            // check already exist in table device or not.
            id = getDeviceId(deviceSn);
            
            // already exist in table device,update it
            if (id > 0)
            {
                // An existing device is updated through the caller's selection with this record's
                // argument, so that selection must pick out the same device the serial found; id
                // keeps the _id from getDeviceId for the link below.
                String[] sA = {selectionAgs[i]};
                db.update("Table_Device", valuesDevice, selection, sA);
            }
            else
            // not exist in table device.
            {
                id = db.insert("Table_Device", null, valuesDevice);
                
            }
            
            // insert to table device success,then insert data to Table home
            // group device
            if (id > 0)
            {
                // The link is inserted only when the exact home, group and device triple is
                // absent, and links of this device under other homes are then deleted, the same
                // two steps as updateHomeGroupDevice.
                int groupId = getGroupId(deviceType);
                // check home group device exist in table home group device
                if (!isDeviceInHomeGroup(homeId, String.valueOf(groupId), String.valueOf(id)))
                {
                    ContentValues valuesHomeGroupDevice = new ContentValues();
                    valuesHomeGroupDevice.put("home_Id", homeId);
                    valuesHomeGroupDevice.put("group_id", groupId);
                    valuesHomeGroupDevice.put("dev_id", id);
                    
                    long ret = db.insert("Table_Home_Group_Device", null, valuesHomeGroupDevice);
                    
                    if (ret <= 0)
                    {
                        Log.i(TAG, "device同步homegroupdevice失败：sn=" + deviceSn);
                    }
                }
                
                // check device is in one home currently.
                if (isDeviceInOtherHome(homeId, String.valueOf(id)))
                {
                    Log.i(TAG, "设备还存在于其它家庭组中，删除homeId=" + homeId + ",_id=" + id);
                    String delWhere = "home_Id<>? AND dev_id=?";
                    String[] itemAgs = {homeId, String.valueOf(id)};
                    db.delete("Table_Home_Group_Device", delWhere, itemAgs);
                }
            }
            else
            {
                Log.i(TAG, "device同步失败：sn=" + deviceSn);
            }
        }
        
        db.setTransactionSuccessful();
        db.endTransaction();
        
        return -1;
    }
    
    /**
     * 同步用户：更新或插入用户，并更新或插入其家庭角色
     * 
     * @param values
     * @param selection
     * @param selectionAgs
     * @return
     */
    private int upsertUsers(ContentValues values, String selection, String[] selectionAgs)
    {
        // Each selectionAgs[i] is bound alone to selection to find user i in Table_User, which is
        // updated if found and inserted otherwise; its link (home_id, user_id) then gets role_id
        // updated or a new link inserted. It returns -1 whenever it completes, so update case 6
        // reports -1.
        db.beginTransaction();
        
        int userCount = selectionAgs.length;
        Log.i(TAG, "userCount=" + userCount);
        
        for (int i = 0; i < userCount; i++)
        {
            String[] selectionAgs_user = {selectionAgs[i]};
            String user_id = values.getAsString("user_id" + i);
            String user_name = values.getAsString("name" + i);
            String user_age = values.getAsString("age" + i);
            String user_gender = values.getAsString("sex" + i);
            String user_nick_name = values.getAsString("nick_name" + i);
            String user_address = values.getAsString("address" + i);
            String user_email = values.getAsString("email" + i);
            String user_moblie = values.getAsString("mobile" + i);
            String user_phone = values.getAsString("phone" + i);
            String user_home_id = values.getAsString("home_id" + i);
            String user_role_id = values.getAsString("role_id" + i);
            
            ContentValues cv_user = new ContentValues();
            cv_user.put("user_id", user_id);
            cv_user.put("name", user_name);
            cv_user.put("age", user_age);
            cv_user.put("sex", user_gender);
            cv_user.put("nick_name", user_nick_name);
            cv_user.put("address", user_address);
            cv_user.put("email", user_email);
            cv_user.put("mobile", user_moblie);
            cv_user.put("phone", user_phone);
            
            Log.i(TAG, "selection=" + selection + ",selectionAgs_userId=" + selectionAgs_user[0]);
            // Only one argument is bound per lookup, so selection must contain exactly one
            // placeholder.
            Cursor cursor = db.query("Table_User", null, selection, selectionAgs_user, null, null, null);
            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                Log.i(TAG, "update user,selection=" + selection + ",selectionAgs_userId=" + selectionAgs_user[0]
                    + ",values=" + cv_user.toString());
                db.update("Table_User", cv_user, selection, selectionAgs_user);
            }
            else
            {
                db.insert("Table_User", null, cv_user);
            }
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
            
            // The link lookup uses the record's own home_id and user_id keys rather than the
            // caller's selection.
            String[] homeUserAgs = {user_home_id, user_id};
            Cursor cursorHomeUser =
                db.query("Table_Home_User", null, "home_id=? AND user_id=?", homeUserAgs, null, null, null);
            if (cursorHomeUser != null && cursorHomeUser.getCount() > 0)
            {
                cursorHomeUser.moveToFirst();
                cv_user.clear();
                cv_user.put("role_id", user_role_id);
                String[] updateAgs = {user_home_id, user_id};
                Log.i(TAG, "user表更新" + cv_user.toString() + "," + "home_id=? AND user_id=?" + ","
                    + updateAgs.toString());
                db.update("Table_Home_User", cv_user, "home_id=? AND user_id=?", updateAgs);
            }
            else
            {
                cv_user.clear();
                cv_user.put("home_id", user_home_id);
                cv_user.put("user_id", user_id);
                cv_user.put("role_id", user_role_id);
                db.insert("Table_Home_User", null, cv_user);
            }
            if (cursorHomeUser != null && !cursorHomeUser.isClosed())
            {
                cursorHomeUser.close();
            }
        }
        
        db.setTransactionSuccessful();
        db.endTransaction();
        
        return -1;
    }
    
    /**
     * 是否存在于其它组
     * 
     * @return
     */
    private Boolean isDeviceInOtherHome(String homeid, String deviceId)
    {
        // True when some link row has this dev_id under a home_Id other than homeid; an exception
        // is logged and reads as false. The result is boxed from a primitive, so it is not null.
        boolean result = false;
        String deleteCheck = "home_Id<>? AND dev_id=?";
        String[] selectionAgsCheck = {homeid, deviceId};
        Cursor cursor = null;
        try
        {
            cursor = db
                .query("Table_Home_Group_Device", null, deleteCheck, selectionAgsCheck, null, null, null);
            if (cursor != null)
            {
                if (cursor.getCount() > 0)
                {
                    result = true;
                }
            }
        }
        catch (Exception e)
        {
            HelperLog.log(TAG, "checkHomeDevice", e.getMessage());
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        return result;
    }
    
    /**
     * 家庭内已存在该设备
     * 
     * @param homeid
     * @param deviceId
     * @return
     */
    private Boolean isDeviceInHome(String homeid, String deviceId)
    {
        // True when some link row ties dev_id to homeid under any group; an exception is logged
        // and reads as false.
        boolean result = false;
        Cursor cursor = null;
        
        try
        {
            String[] selectionAgsCheck = {homeid, deviceId};
            cursor = db.query("Table_Home_Group_Device", null, "home_Id=? AND dev_id=?", selectionAgsCheck, null,
                null, null);
            if (cursor != null)
            {
                if (cursor.getCount() > 0)
                {
                    result = true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            HelperLog.log(TAG, "checkHomeGroupDevice", e.toString());
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        
        return result;
    }
    
    /**
     * 家庭组内已存在该设备
     * 
     * @param homeid
     * @param groupid
     * @param deviceId
     * @return
     */
    private Boolean isDeviceInHomeGroup(String homeid, String groupid, String deviceId)
    {
        // Narrower than isDeviceInHome: the group must match as well, so the same device under
        // another group of the home reads false.
        boolean result = false;
        Cursor cursor = null;
        
        try
        {
            cursor =
                db.query("Table_Home_Group_Device", null, "home_Id=? AND group_id=? AND dev_id=?",
                    new String[] {homeid, groupid, deviceId}, null, null, null);
            if (cursor != null)
            {
                if (cursor.getCount() > 0)
                {
                    result = true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            HelperLog.log(TAG, "checkHomeGroupDevice", e.toString());
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        
        return result;
    }
    
    /**
     * 设备是否在表device中
     * 
     * @return
     */
    private int getDeviceId(String deviceSn)
    {
        // Returns the _id of the first row with this serial as an int, or -1 when none exists or
        // the query throws.
        int _id = -1;
        String storeSql = "";
        Cursor cursor = null;
        
        try
        {
            storeSql = "device_sn=?";
            String[] selectionAgsCheck = {deviceSn};
            
            cursor = db.query("Table_Device", null, storeSql, selectionAgsCheck, null, null, null);
            
            if (cursor != null)
            {
                if (cursor.getCount() > 0)
                {
                    cursor.moveToNext();
                    _id = cursor.getInt(cursor.getColumnIndex("_id"));
                }
            }
        }
        catch (Exception e)
        {
            HelperLog.log(TAG, "checkDevice", e.getMessage());
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
        
        return _id;
    }
    
    /**
     * 更新数据库记录
     */
    @Override
    public int update(Uri url, ContentValues values, String selection, String[] selectionAgs)
    {
        
        // ret keeps -1 for the batch codes whose helpers return nothing (9, 11, 14, 31, 41), so -1
        // from those codes does not signal failure.
        int ret = -1;
        
        try
        {
            db = dbHelper.getWritableDatabase();
            int urlCode = MideaProvider.uriMatcher.match(url);
            
            switch (urlCode)
            {
                
                case 1:
                    ret = db.update("Table_Acount", values, selection, selectionAgs);
                    break;
                    
                case 3:
                    
                    db.beginTransaction();
                    // Account upsert: when selection matches a row it is updated with values;
                    // otherwise values are inserted as given, and selection plays no part in the
                    // new row.
                    Cursor cursor = db.query("Table_Acount", null, selection, selectionAgs, null, null, null);
                    if (cursor != null && cursor.getCount() > 0)
                    {
                        cursor.moveToFirst();
                        if(db.update("Table_Acount", values, selection, selectionAgs) > 0)
                        {
                        	// RESULT_UPDATE_SUCCESS is returned for either path; -1 when the write did not take.
                        	ret = RESULT_UPDATE_SUCCESS;
                        }
                        else
                        {
                        	ret = -1;
                        }                        
                    }
                    else
                    {
                    	if (db.insert("Table_Acount", null, values) > 0) 
                    	{
                    		ret = RESULT_UPDATE_SUCCESS;
						}
                    	else 
                    	{
                    		ret = -1;
						}

                    }
                    
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    
                    break;
                    
                case 6:
                    
                    ret = upsertUsers(values, selection, selectionAgs);
                    break;
                    
                case 8:
                    
                    ret = db.update("Table_User", values, selection, selectionAgs);
                    break;
                    
                case 9:
                	
                	updateUsers(selection, selectionAgs, values);
                	
                    break;
                
                case 10:
                    
                    ret = db.update("Table_Home", values, selection, selectionAgs);
                    break;
                
                case 11:
                    
                    updateHomes(selection, selectionAgs, values);
                    break;
                
                case 14:
                	
                	db.beginTransaction();
                	// Home list sync: eleven suffixed keys per home (nine home fields plus user_id
                	// and is_default_home), so 22 entries describe two homes. An existing home_id
                	// is updated and the user's is_default_home refreshed; a new one is inserted
                	// with four default group links and a link for the user.
                	int counts = values.size()/11;
                	
                	for (int i = 0; i < counts; i++) 
                	{
                		String homeId = values.getAsString("home_id"+i);
                    	String homeName = values.getAsString("home_name"+i);
                    	String homeNickname = values.getAsString("home_nickname"+i);
                    	String homeNumber = values.getAsString("home_number"+i);
                    	String homeDesc = values.getAsString("home_description"+i);
                    	String homeAddress = values.getAsString("home_address"+i);
                    	String homeCoordinate = values.getAsString("home_coordinate"+i);
                    	String homeCreateTime = values.getAsString("home_create_time"+i);
                    	String homePassword = values.getAsString("home_password"+i);
                    	
                    	String userId = values.getAsString("user_id"+i);
                    	String isDefaultHome = values.getAsString("is_default_home"+i);
                    	
                    	
                    	ContentValues valuesHome = new ContentValues();
                    	// Integer.valueOf throws NumberFormatException for a missing or
                    	// non-numeric home id, and the outer catch then ends the transaction,
                    	// rolling back every home in this batch.
                    	valuesHome.put("home_id", Integer.valueOf(homeId));
                		valuesHome.put("home_name", homeName);
                		valuesHome.put("home_nickname", homeNickname);
                		valuesHome.put("home_number", homeNumber);
                    	valuesHome.put("home_description", homeDesc);
                    	valuesHome.put("home_address", homeAddress);
                    	valuesHome.put("home_coordinate", homeCoordinate);
                    	valuesHome.put("home_create_time", homeCreateTime);
                    	valuesHome.put("home_password", homePassword);
                    	
                    	String whereTemp  = "home_id=?";
                    	String[] whereArgsTemp = {homeId};
                    	
                    	Cursor c = db.query("Table_Home", null, whereTemp, whereArgsTemp, null, null, null);
                    	if (c != null && c.getCount() > 0) 
                    	{
                    		c.moveToFirst();
                    		db.update("Table_Home", valuesHome, whereTemp, whereArgsTemp);
                    		
                    		// update home_user table
                    		ContentValues valuesHomeUser = new ContentValues();
                    		valuesHomeUser.put("is_default_home", isDefaultHome);
                    		
                    		String wherehomeUser  = "home_id=? AND user_id=?";
                    		String[] whereArgsHomeUser = {homeId, userId};
                    		Cursor cHomeUser = db.query("Table_Home_User", null, wherehomeUser, whereArgsHomeUser, null, null, null);
                    		if (cHomeUser != null) 
                    		{
                    			if (cHomeUser.getCount() > 0) 
                    			{
                    				db.update("Table_Home_User", valuesHomeUser, wherehomeUser, whereArgsHomeUser);
								}
                    			else
                    			{
                    				// The home exists but the user has no link to it, so this
                    				// inserts one with an empty role.
                    				upsertHomeUser(homeId, userId, isDefaultHome, "");
								}
							}					
                    		if (cHomeUser != null && !cHomeUser.isClosed()) 
                    		{
								cHomeUser.close();
							}
                    	}
                    	else 
                    	{
                    		if (db.insert("Table_Home", null, valuesHome) < 0) 
                    		{
                    			Log.e(TAG, "家庭本地更新失败");
							}
                    		else 
                    		{
                    			// The default groups and the user link are added only after the
                    			// home row itself inserted.
                    			insertDefaultGroups(homeId, "-1");
                    			upsertHomeUser(homeId, userId, isDefaultHome, "");
							}
						}
                    	if (c != null && !c.isClosed()) 
                    	{
							c.close();
						}
					}
                	
                	db.setTransactionSuccessful();
                	db.endTransaction();
                	break;
                
                case 20:
                    
                    ret = db.update("Table_Group", values, selection, selectionAgs);
                    break;
                    
                case 21:
                    
                    ret = updateGroups(selection, selectionAgs, values);
                    break;
                
                case 30:
                    
                    ret = db.update("Table_Device", values, selection, selectionAgs);
                    break;
                
                case 31:
                    
                    updateDevices(selection, selectionAgs, values);
                    
                    break;
                    
                case 32:
                    
                    // Device sync and user sync both read the same values, selection and
                    // arguments, so one ContentValues carries both kinds of suffixed keys and the
                    // selection is applied to Table_Device and then to Table_User; ret takes
                    // syncDevices' -1.
                    ret = syncDevices(values, selection, selectionAgs);
                    upsertUsers(values, selection, selectionAgs);
                    break;
                
                case 40:
                	
                	// selectionAgs[1] is used as the user id, so the arguments must be (home_id,
                	// user_id) in that order. Every home that user currently has as default is
                	// cleared first inside the same transaction, then values are applied to the
                	// selected link.
                	db.beginTransaction();
                    clearDefaultHome(selectionAgs[1]);
                    ret = db.update("Table_Home_User", values, selection, selectionAgs);
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    break;
                
                case 41:
                    
                    updateHomeUserRoles(selection, selectionAgs, values);
                    
                    break;
                
                case 50:
                    
                    ret = db.update("Table_Home_Group_Device", values, selection, selectionAgs);
                    
                    break;
                
                case 80:
                    
                    ret = db.update("Table_Version", values, selection, selectionAgs);
                    break;
                    
                case 101:
                	// updateTypes returns the number of records processed.
                	ret = updateTypes(selection, selectionAgs, values);
                	break;
                case 110:
                    ret = db.update("Table_Push_info", values, selection, selectionAgs);
                    break;
                    
                case 120:
                    // The row id comes from the URI's last segment; selection and selectionAgs are
                    // ignored for this code.
                    ret = db.update("MideaPicture", values, "_id=?", new String[] {url.getLastPathSegment()});
                    break;
                    
                default:
                    break;
            }
            
            // Observers of the URI are notified after every update path; an exception returns -1
            // without notifying.
            this.getContext().getContentResolver().notifyChange(url, null);
        }
        catch (Exception e)
        {
        	
        	// Any exception, such as a missing key being unboxed, returns -1 after logging. A
        	// transaction that the failing code began is ended first, which rolls it back.
        	Log.w(TAG, "!!!!!!!!!!!!db update exception:" + e.getMessage() + "!!!!!!!!!!!!!!!!!!");
        	if (db != null && db.inTransaction())
        	{
        		db.endTransaction();
        	}
        	return -1;
        }
        return ret;
    }
    
    /**
     * 清除用户当前的默认家庭
     * 
     * @param userId
     */
    private void clearDefaultHome(String userId)
    {
        // Sets is_default_home to "false" on each link of the user whose value is exactly the text
        // "true", one home at a time.
        String selection = "user_id=? AND is_default_home=?";
        
        String selectionAgs[] =
        {userId, "true"};
        
        Cursor cursor = db.query("Table_Home_User", null, selection, selectionAgs, null, null, null);
        
        if (cursor != null && cursor.getCount() > 0)
        {
            while (cursor.moveToNext())
            {
                String currentDefaultHomeId =
                    cursor.getString(cursor.getColumnIndex("home_id"));
                
                String currentDefaultHomeWhere = "home_id=? AND user_id=?";
                
                String[] currentDefaultHomeAgs = {currentDefaultHomeId, userId};
                
                ContentValues valuesItemDefault = new ContentValues();
                valuesItemDefault.put("is_default_home", "false");
                db.update("Table_Home_User", valuesItemDefault, currentDefaultHomeWhere, currentDefaultHomeAgs);
            }
        }
        if (cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
    }
    
    /**
     * 不存在则插入，存在则更新角色
     * @param homeId
     * @param userId
     * @param isDefaultHome
     * @param role
     */
    private void upsertHomeUser(String homeId, String userId, String isDefaultHome, String role) 
    {
    	// The full link is inserted only when the query finds no row; an existing link keeps its
    	// is_default_home and only has role_id overwritten, so passing "" clears its role.
    	String where = "home_id=? AND user_id=?";
    	String[] whereArgs = {homeId, userId};
    	ContentValues valuesUser = new ContentValues();
    	valuesUser.put("is_default_home", isDefaultHome);
    	valuesUser.put("home_id", homeId);
    	valuesUser.put("user_id", userId);
    	valuesUser.put("role_id", role);
    	
    	Cursor c = db.query("Table_Home_User", null, where, whereArgs, null, null, null);
		// A null cursor falls to the update branch.
		if (c != null && c.getCount() == 0) 
		{
			db.insert("Table_Home_User", null, valuesUser);
		}
		else 
		{
			valuesUser.clear();
			valuesUser.put("role_id", role);
			db.update("Table_Home_User", valuesUser, where, whereArgs);
		}
		if (c != null && !c.isClosed()) 
		{
			c.close();
		}
    }
  
    /**
     * 插入家庭列表
     * @param values
     */
    private void insertHomes(ContentValues values) 
    {
    	// Nine suffixed keys per home, upserted by home_id. A failure on one home is caught and
    	// logged and the loop carries on, so the other homes are still written in the same
    	// transaction.
    	db.beginTransaction();
		int count = values.size()/9;
		for (int i = 0; i < count; i++) 
		{
			String homeIds = values.getAsString("home_id"+i);
			String homeNumbers = values.getAsString("home_number"+i);
			String homeNames = values.getAsString("home_name"+i);
			String homeDescriptions = values.getAsString("home_description"+i);
			String homeNicknames = values.getAsString("home_nickname"+i);
			String homeAddresss = values.getAsString("home_address"+i);
			String homeCoordinates = values.getAsString("home_coordinate"+i);
			String homeCreateTime = values.getAsString("home_create_time"+i);
			String homePassword = values.getAsString("home_password"+i);
			
			ContentValues valueHome = new ContentValues();
			valueHome.put("home_id", homeIds);
			valueHome.put("home_number", homeNumbers);
			valueHome.put("home_name", homeNames);
			valueHome.put("home_description", homeDescriptions);
			valueHome.put("home_address", homeAddresss);
			valueHome.put("home_coordinate", homeCoordinates);
			valueHome.put("home_create_time", homeCreateTime);
			valueHome.put("home_nickname", homeNicknames);
			valueHome.put("home_password", homePassword);
			
			String whereTemp  = "home_id=?";
	    	String[] whereArgsTemp = {homeIds};
	    	Cursor c = null;
	    	try 
	    	{
	    		c = db.query("Table_Home", null, whereTemp, whereArgsTemp, null, null, null);
		    	if (c != null && c.getCount() > 0) 
		    	{
	    	        db.update("Table_Home", valueHome, whereTemp, whereArgsTemp);
				}
		    	else 
		    	{
		    		db.insert("Table_Home", null, valueHome);
				}
			} 
	    	catch (Exception e) 
	    	{
	    		Log.i(TAG, "insertMultiItemsToHome:"+e.getMessage());
			}
	    	finally
	    	{
	    		if (c != null && !c.isClosed()) 
	    		{
	    			c.close();
	    		}
	    	}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
    /**
     * 更新user列表
     * @param selection
     * @param selectionAgs
     * @param values
     */
    private void updateUsers(String selection, String[] selectionAgs, ContentValues values)
    {
    	// The record count is selectionAgs.length and each argument binds alone to selection;
    	// user_id itself is not written. A record missing a key sets that column to NULL, since
    	// getAsString returns null for it.
    	db.beginTransaction();
    	int count = selectionAgs.length;
		for (int i = 0; i < count; i++) 
		{
			ContentValues cv_user = new ContentValues();
			String[] selectionAgs_user = { selectionAgs[i] };
			String user_address = values.getAsString("address" + i);
			String user_age = values.getAsString("age" + i);
			String user_email = values.getAsString("email" + i);
			String user_moblie = values.getAsString("mobile" + i);
			String user_name = values.getAsString("name" + i);
			String user_nick_name = values.getAsString("nick_name" + i);
			String user_phone = values.getAsString("phone" + i);
			String user_gender = values.getAsString("sex" + i);
			cv_user.put("address", user_address);
			cv_user.put("age", user_age);
			cv_user.put("email", user_email);
			cv_user.put("mobile", user_moblie);
			cv_user.put("name", user_name);
			cv_user.put("nick_name", user_nick_name);
			cv_user.put("phone", user_phone);
			cv_user.put("sex", user_gender);

			db.update("Table_User", cv_user, selection, selectionAgs_user);
		}
    	db.setTransactionSuccessful();
		db.endTransaction();
    }
    
    /**
     * 更新设备列表
     * @param selection
     * @param selectionAgs
     * @param values
     */
    private void updateDevices(String selection, String[] selectionAgs, ContentValues values)
    {
    	// Each argument selects the device for record i; five fields are written, so serial, SSID
    	// and protocol version keep their stored values, and a missing key writes NULL.
    	db.beginTransaction();
    	int count = selectionAgs.length;
    	for (int i = 0; i < count; i++)
    	{
    		String[] whereArgs = {selectionAgs[i]};
    		ContentValues valueDevice = new ContentValues();
    		String deviceActive = values.getAsString("device_active" + i);
    		String deviceDes = values.getAsString("device_description" + i);
    		String deviceId = values.getAsString("device_Id" + i);
    		String deviceName = values.getAsString("device_name" + i);
    		Byte deviceType = values.getAsByte("device_type" + i);
    		valueDevice.put("device_active", deviceActive);
    		valueDevice.put("device_description", deviceDes);
    		valueDevice.put("device_Id", deviceId);
    		valueDevice.put("device_name", deviceName);
    		valueDevice.put("device_type", deviceType);
    		db.update("Table_Device", valueDevice, selection, whereArgs);
    	}
    	db.setTransactionSuccessful();
    	db.endTransaction();
    }
    
    /**
     * 更新类型列表
     * @param selection
     * @param selectionAgs
     * @param values
     * @return 处理的条数
     */
    private int updateTypes(String selection, String[] selectionAgs, ContentValues values)
    {
    	// updated ends at selectionAgs.length whether or not any row matched, so the result counts
    	// records processed, not rows changed.
    	db.beginTransaction();
    	int count = selectionAgs.length;
    	int updated = 0;
    	for (int i = 0; i < count; i++)
    	{
    		String[] whereArgs = {selectionAgs[i]};
    		ContentValues valueType = new ContentValues();
    		String type = values.getAsString("type" + i);
    		String engName = values.getAsString("eng_name" + i);
    		String groupId = values.getAsString("group_id" + i);
    		String name = values.getAsString("name" + i);
    		valueType.put("type", type);
    		valueType.put("eng_name", engName);
    		valueType.put("group_id", groupId);
    		valueType.put("name", name);
    		db.update("Table_Type", valueType, selection, whereArgs);
    		updated = i + 1;
    	}
    	db.setTransactionSuccessful();
    	db.endTransaction();
    	return updated;
    }
    
    /**
     * 更新分组列表
     * @param selection
     * @param selectionAgs
     * @param values
     * @return 最后一条更新成功的序号
     */
    private int updateGroups(String selection, String[] selectionAgs, ContentValues values)
    {
    	// The record count comes from values.size()/5 while selectionAgs[i] supplies each where
    	// argument, so selectionAgs needs at least that many elements. The result is the 1-based
    	// index of the last record whose update changed a row: with three records where only the
    	// first two match, it is 2.
    	db.beginTransaction();
    	int count = values.size() / 5;
    	int updated = 0;
    	for (int i = 0; i < count; i++)
    	{
    		String[] whereArgs = {selectionAgs[i]};
    		int groupIds = values.getAsInteger("group_id" + i);
    		String groupNames = values.getAsString("group_name" + i);
    		String isSystemGroups = values.getAsString("is_system_group" + i);
    		String groupEngNames = values.getAsString("group_eng_name" + i);
    		byte[] groupDeviceTypes = values.getAsByteArray("device_type" + i);
    		ContentValues valuesGroup = new ContentValues();
    		valuesGroup.put("group_id", Integer.valueOf(groupIds));
    		valuesGroup.put("group_name", groupNames);
    		valuesGroup.put("is_system_group", isSystemGroups);
    		valuesGroup.put("device_type", groupDeviceTypes);
    		valuesGroup.put("group_eng_name", groupEngNames);
    		if (db.update("Table_Group", valuesGroup, selection, whereArgs) != 0)
    		{
    			updated = i + 1;
    		}
    	}
    	db.setTransactionSuccessful();
    	db.endTransaction();
    	return updated;
    }
    
    /**
     * 更新 家庭 列表
     *
     */
    private void updateHomes(String selection, String[] selectionAgs, ContentValues values)
    {
    	// The record count is selectionAgs.length; home_id itself is rewritten from values along
    	// with the other eight fields, and per-row results are only logged.
    	HelperLog.log(TAG, "updateTableHomeItems()", "method called successfully, uri match correct");
		
		db.beginTransaction();
		
		int homeCount = selectionAgs.length;
		
		for (int i = 0; i < homeCount; i++) 
		{
		    String home_id          = values.getAsString("home_id" + i);
		    String home_number      = values.getAsString("home_number" + i);
		    String home_name        = values.getAsString("home_name" + i);
		    String home_description = values.getAsString("home_description" + i);
		    String home_nickname    = values.getAsString("home_nickname" + i);
		    String home_address     = values.getAsString("home_address" + i);
		    String home_coordinate  = values.getAsString("home_coordinate" + i);
		    String home_create_time = values.getAsString("home_create_time" + i);
		    String home_password    = values.getAsString("home_password" + i);
		    
			ContentValues cv_home = new ContentValues();
		    cv_home.put("home_id", home_id);
			cv_home.put("home_number", home_number);
			cv_home.put("home_name", home_name);
	    	cv_home.put("home_description", home_description);
	    	cv_home.put("home_nickname", home_nickname);
	    	cv_home.put("home_address", home_address);
	    	cv_home.put("home_coordinate", home_coordinate);
	    	cv_home.put("home_create_time", home_create_time);
	    	cv_home.put("home_password", home_password);
			  
			String[] whereArgs = {selectionAgs[i]};
			
			int ret = db.update("Table_Home", cv_home, selection, whereArgs);
			
			HelperLog.log(TAG, "updateTableHomeItems()", "homeid = "+home_id+" DB update result = "+ret);
		}
		
		db.setTransactionSuccessful();
		db.endTransaction();
    }
    
    /**
     * Runs one delete per argument inside a transaction, each binding a single element to
     * selection, so selection needs exactly one placeholder; the deleted counts are not summed or
     * returned.
     */
    private void deleteRows(String selection, String[] selectionAgs, String tableName) 
    {	
		db.beginTransaction();
		for (int i = 0; i < selectionAgs.length; i++) 
		{
			String[] selectionAgs2 = {selectionAgs[i]};
			db.delete(tableName, selection, selectionAgs2);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
    
    /** Class for helping to create and upgrade database. */
	private static final class DatabaseOpenHelper extends SQLiteOpenHelper 
	{
		/**
		 * One schema step between adjacent versions; onUpgrade and onDowngrade ignore the int each
		 * method returns.
		 */
		public interface IUpdate extends IResult 
		{
			int upgrade(SQLiteDatabase db);
			int downgrade(SQLiteDatabase db);
		}
		
		/**
		 * Entry 0 of the chain; its upgrade changes nothing.
		 */
		private final class NoOpUpdate implements IUpdate 
		{
			public final int upgrade(SQLiteDatabase db) 
			{
				return 0;
			}
			
			public final int downgrade(SQLiteDatabase db)
			{
				return 2;
			}
		}
		/**
		 * Both directions run the same statements: a drop for each of the twelve tables listed,
		 * then createTables for all thirteen; nothing in this step copies rows out of the dropped
		 * tables.
		 */
		private final class ResetTablesUpdate implements IUpdate 
		{
			public final int upgrade(SQLiteDatabase db) 
			{
				execSql(db, TableBase.dropTable("Table_Acount"));
		    	execSql(db, TableBase.dropTable("Table_Home"));
		        execSql(db, TableBase.dropTable("Table_Group"));
		        execSql(db, TableBase.dropTable("Table_Home_User"));
		        execSql(db, TableBase.dropTable("Table_Device"));
		        execSql(db, TableBase.dropTable("Table_Home_Group_Device"));
		        execSql(db, TableBase.dropTable("Table_User"));
		        execSql(db, TableBase.dropTable("Table_Role"));
		        execSql(db, TableBase.dropTable("Table_Version"));
		        execSql(db, TableBase.dropTable("Table_Type"));
		        execSql(db, TableBase.dropTable("Table_Push_info"));
		        execSql(db, TableBase.dropTable("Table_Constant"));
				// 重新创建数据库表
				createTables(db);
				return 0;
			}

			public final int downgrade(SQLiteDatabase db) 
			{
				execSql(db, TableBase.dropTable("Table_Acount"));
		    	execSql(db, TableBase.dropTable("Table_Home"));
		        execSql(db, TableBase.dropTable("Table_Group"));
		        execSql(db, TableBase.dropTable("Table_Home_User"));
		        execSql(db, TableBase.dropTable("Table_Device"));
		        execSql(db, TableBase.dropTable("Table_Home_Group_Device"));
		        execSql(db, TableBase.dropTable("Table_User"));
		        execSql(db, TableBase.dropTable("Table_Role"));
		        execSql(db, TableBase.dropTable("Table_Version"));
		        execSql(db, TableBase.dropTable("Table_Type"));
		        execSql(db, TableBase.dropTable("Table_Push_info"));
		        execSql(db, TableBase.dropTable("Table_Constant"));
				createTables(db);
		    	return 0;
			}
		}
		
		/**
		 * Renames Table_Version to a temporary name, creates it again from TableVersion.sFields,
		 * copies from the temporary table and drops that last, so the old rows stay available
		 * until the copy has run. The downgrade follows the same order with the fixed column list
		 * below.
		 */
		private final class VersionTableUpdate implements IUpdate 
		{
			public final int upgrade(SQLiteDatabase db) 
			{
				execSql(db, TableBase.renameTable("Table_Version", "Table_Version_TEMP"));
            	execSql(db, TableBase.createTable("Table_Version", TableVersion.sFields));
             	execSql(db, TableBase.copyTable("Table_Version", "Table_Version_TEMP"));
             	execSql(db, TableBase.dropTable("Table_Version_TEMP"));
             	return 0;
			}
			
			public final int downgrade(SQLiteDatabase db)
			{
				execSql(db, TableBase.renameTable("Table_Version", "Table_Version_TEMP"));
				// The older column set, with version_type as primary key; LinkedHashMap keeps the
				// columns in insertion order for the create statement.
				LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
			    values.put("version_type", " TEXT  PRIMARY KEY ");
			    values.put("version_code", " TEXT ");
			    values.put("version_file_name", " TEXT ");
			    values.put("version_totallength", " INTEGER ");
			    values.put("version_complete", " INTEGER ");
			    values.put("version_isupdate", " INTEGER ");
			    values.put("version_isinstalled", " INTEGER ");
			    values.put("version_current_version", " INTEGER ");
			    values.put("version_isvisable", " INTEGER ");
			    values.put("version_name", " TEXT ");
			    values.put("version_des", " TEXT ");
			    values.put("version_size", " TEXT ");
			    values.put("version_frame", " TEXT ");
			    values.put("update_time", " TEXT ");
			    values.put("version_url", " TEXT ");
				execSql(db, TableBase.createTable("Table_Version", values));
				execSql(db, TableBase.copyTable("Table_Version", "Table_Version_TEMP"));
				execSql(db, TableBase.dropTable("Table_Version_TEMP"));
				return 0;
			}
		}
		
		/**
		 * The upgrade rebuilds both the push table and Table_Group from their current field lists;
		 * the downgrade rebuilds only the push table, with the five columns listed below.
		 */
		private final class PushInfoUpdate implements IUpdate 
		{
			public final int upgrade(SQLiteDatabase db) 
			{
				execSql(db, TableBase.dropTable("Table_Push_info"));
				execSql(db, TableBase.createTable("Table_Push_info", TablePushInfo.sFields));
				execSql(db, TableBase.dropTable("Table_Group"));
	            execSql(db, TableBase.createTable("Table_Group", TableGroup.sFields));
				return 0;
			}

			public final int downgrade(SQLiteDatabase db) 
			{
				execSql(db, TableBase.dropTable("Table_Push_info"));
				LinkedHashMap<String, String> values2 = new LinkedHashMap<String, String>();
				values2.put("_id", " INTEGER  PRIMARY KEY ");
				values2.put("msg", " TEXT ");
				values2.put("receive_time", " TEXT ");
				values2.put("is_read", " TEXT ");
				values2.put("receive_type", " INTEGER ");
				execSql(db, TableBase.createTable("Table_Push_info", values2));
				return 0;
			}
		}
		
		private final class HomeGroupDeviceUpdate implements IUpdate 
		{
			public final int upgrade(SQLiteDatabase db) 
			{
				db.beginTransaction();
		    	execSql(db, TableBase.dropTable("Table_Group"));
	            execSql(db, TableBase.createTable("Table_Group", TableGroup.sFields));
	            
	            ContentValues v = new ContentValues();
	            v.put("group_id", "3");
	            String[] args = {String.valueOf(-51)};
	            // The where clause matches link rows whose device, found through Table_Device._id,
	            // has the device_type bound in args, and the update rewrites their group_id.
	            String whereD = "Table_Home_Group_Device.dev_id=(SELECT _id FROM Table_Device WHERE "
	            					+ "Table_Device._id=Table_Home_Group_Device.dev_id AND Table_Device.device_type=?)";
	            db.update("Table_Home_Group_Device", v, whereD, args);
	            
	            v.clear();
	            v.put("group_id", "2");
	            args[0] = String.valueOf(-51);
	            db.update("Table_Home_Group_Device", v, whereD, args);
	            
		    	db.setTransactionSuccessful();
		    	db.endTransaction();
				return 0;
			}

			public final int downgrade(SQLiteDatabase db) 
			{
				ContentValues v = new ContentValues();
	            v.put("group_id", "4");
	            String[] args = {String.valueOf(-51)};
	            String whereD = "Table_Home_Group_Device.dev_id=(SELECT _id FROM Table_Device WHERE "
	            					+ "Table_Device._id=Table_Home_Group_Device.dev_id AND Table_Device.device_type=?)";
	            db.update("Table_Home_Group_Device", v, whereD, args);
	            
	            v.clear();
	            v.put("group_id", "4");
	            args[0] = String.valueOf(-51);
	            db.update("Table_Home_Group_Device", v, whereD, args);
	            return 0;
	            
			}
		}
		
		/**
		 * Both directions rebuild Table_Group from TableGroup.sFields, each inside its own
		 * transaction.
		 */
		private final class GroupTableUpdate implements IUpdate 
		{
			public final int upgrade(SQLiteDatabase db) 
			{
				db.beginTransaction();
		    	execSql(db, TableBase.dropTable("Table_Group"));
	            execSql(db, TableBase.createTable("Table_Group", TableGroup.sFields));
		    	db.setTransactionSuccessful();
		    	db.endTransaction();
				return 0;
			}
			
			public final int downgrade(SQLiteDatabase db) 
			{
				db.beginTransaction();
		    	execSql(db, TableBase.dropTable("Table_Group"));
	            execSql(db, TableBase.createTable("Table_Group", TableGroup.sFields));
		    	db.setTransactionSuccessful();
		    	db.endTransaction();
		    	return 0;
			}
		}
		
		/**
		 * Adds the picture table; the downgrade drops it with its rows.
		 */
		private final class PictureTableUpdate implements IUpdate 
		{
			public final int upgrade(SQLiteDatabase db) 
			{
				execSql(db, TableBase.dropTable("MideaPicture"));
				execSql(db, TableBase.createTable("MideaPicture", TablePicture.sFields));
				return 0;
			}
			
			public final int downgrade(SQLiteDatabase db) 
			{
				execSql(db, TableBase.dropTable("MideaPicture"));
				return 0;
			}
		}
		
		DatabaseOpenHelper(Context context) 
		{
			// This version must stay equal to the length of the step chains in onUpgrade and
			// onDowngrade. It is 7 now, with seven entries.
			super(context, "Midea.db", null, 7);
		}

		/**
		 * SQLiteOpenHelper calls this only for a file with no schema version yet, so a new install
		 * gets every table at once and skips the step chain.
		 */
		@Override
		public final void onCreate(SQLiteDatabase db) 
		{
			createTables(db);
		}

		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			HelperLog.log(TAG, "onUpgrade", "oldVersion="+oldVersion+",newVersion="+newVersion);
			// Each entry is one schema step: chain[v].upgrade takes the file from version v to
			// v+1, and chain[v].downgrade takes it from v+1 back to v. Opening a version-3 file
			// with the helper at 7 runs chain[3] to chain[6], in that order.
			IUpdate[] chain = new IUpdate[]
			{
				new NoOpUpdate(), 
				new ResetTablesUpdate(), 
				new VersionTableUpdate(),
				new PushInfoUpdate(),
				new HomeGroupDeviceUpdate(),
				new GroupTableUpdate(),
				new PictureTableUpdate()
			};
			
			// The guard skips the chain for oldVersion 0 and for a target beyond the array.
			// chain[version++] applies the step that leaves version, so going from 5 to 7 runs
			// chain[5] then chain[6].
			if (oldVersion > 0 && newVersion <= chain.length) 
			{
				int version = oldVersion;
				while (version < newVersion) 
				{	
					chain[version++].upgrade(db);
				}
			}
		}
		
		@Override
		public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			HelperLog.log(TAG, "onDowngrade", "oldVersion="+oldVersion+",newVersion="+newVersion);
			IUpdate[] chain = new IUpdate[]
			{
				new NoOpUpdate(), 
				new ResetTablesUpdate(), 
				new VersionTableUpdate(),
				new PushInfoUpdate(),
				new HomeGroupDeviceUpdate(),
				new GroupTableUpdate(),
				new PictureTableUpdate()
			};
			
			if (oldVersion > 0 && newVersion <= chain.length) 
			{
				int version = oldVersion;
				// chain[--version] applies the step that enters the lower version: going from 7 to
				// 5 runs chain[6].downgrade and then chain[5].downgrade, undoing the newest step
				// first.
				while (version > newVersion) 
				{			
					chain[--version].downgrade(db);
				}
			}
		}
		
		/**
		 * Creates all thirteen tables from each table class's field list. A failing statement is
		 * only logged, so the remaining tables are still created.
		 */
		private static void createTables(SQLiteDatabase db) 
		{
			execSql(db, TableBase.createTable("Table_Acount", TableAcount.sFields));
	    	execSql(db, TableBase.createTable("Table_Home", TableHome.sFields));
	        execSql(db, TableBase.createTable("Table_Group", TableGroup.sFields));
	        execSql(db, TableBase.createTable("Table_Home_User", TableHomeUser.sFields));
	        execSql(db, TableBase.createTable("Table_Device", TableDevice.sFields));
	        execSql(db, TableBase.createTable("Table_Home_Group_Device", TableHomeGroupDevice.sFields));
	        execSql(db, TableBase.createTable("Table_User", TableUser.sFields));
	        execSql(db, TableBase.createTable("Table_Constant", TableConstant.sFields));
	        execSql(db, TableBase.createTable("Table_Role", TableRole.sFields));
	        execSql(db, TableBase.createTable("Table_Version", TableVersion.sFields));
	        execSql(db, TableBase.createTable("Table_Type", TableType.sFields));
	        execSql(db, TableBase.createTable("Table_Push_info", TablePushInfo.sFields));
	        execSql(db, TableBase.createTable("MideaPicture", TablePicture.sFields));
		}
	}
	
    /**
     * Catches and logs any exception, so a bad statement does not stop createTables, an upgrade
     * step or a provider call that uses it; since onUpgrade then returns normally,
     * SQLiteOpenHelper still records the new version.
     */
    private static void execSql(SQLiteDatabase db, String sql) 
    {
        try 
        {
            db.execSQL(sql);
        } 
        catch (Exception e) 
        {
            Log.w(TAG, "db execSQL exception:" + e.getMessage());
        }
    }
	
	// 数据库连接帮助类
    private DatabaseOpenHelper dbHelper;
    // SQLLite数据库操作类
    private SQLiteDatabase db;
    
    /**
     * Filled once by the static block below; match returns the registered code for a path, or
     * UriMatcher.NO_MATCH, which each switch sends to default.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(
												    		UriMatcher.NO_MATCH);
    
    /**
     * Each path must equal the request URI's segments exactly; the codes registered here are the
     * case labels used by query, insert, update and delete.
     */
    static
    {
    	// Table_Acount
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Acount", 1);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Acount/items", 2);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Acount/UPDATE", 3);
        
        // Table_User
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_User/UPDATE", 6);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_User", 8);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_User/items", 9);

        // Table_Homes
        //
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home", 10);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home/items", 11);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home/UPDATE", 14);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home/CREATE", 15);
        
        // Table_Group
        //
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Group", 20);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Group/items", 21);
        
        // Table_HOME_USER
        //
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home_User", 40);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home_User/items", 41);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home_User/Table_Home", 12);
        // Code 43 appears only in query, as a three-table product of homes, home-user links and
        // accounts.
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home/EMAIL", 43);
        // A one-segment path handled only by insert case 44, which writes a link and a user
        // profile.
        uriMatcher.addURI("com.branoro.ai.appliances", "INSERT_HOME_USER", 44);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home_User/Table_User", 45);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home_User/Table_Acount", 46);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home_User/DELETE_ITEMS", 47);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home_User/Table_User", 48);
        
        // Table_Device
        //
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Device", 30);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Device/items", 31);
        // Code 32 appears only in update, syncing devices and then users from one request.
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Device/UPDATE", 32);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Device/CONFIG", 33);
        
        // Table_Home_Group_Device
        //
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home_Group_Device", 50);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home_Group_Device/items", 51);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home_Group_Device/Table_Group", 60);
        // Code 70 has three uses: a two-table product in query, a list of device serials in delete
        // and flattened device items in insert.
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Home_Group_Device/Table_Device", 70);
        
        // Table_Version
        //
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Version", 80);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Version/items", 81);
        
        // Table_Constant
        //
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Constant", 90);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Constant/items", 91);
        
        // Table_Type
        //
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Type", 100);
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Type/items", 101);
        
        // Table_Push_info
        //
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Push_info", 110);
        // Handled by delete code 111, which empties the push table.
        uriMatcher.addURI("com.branoro.ai.appliances", "Table_Push_info/CLEAR", 111);
        
        // MideaPicture, one row per account id
        //
        uriMatcher.addURI("com.branoro.ai.appliances", "MideaPicture/*", 120);
    }
}
