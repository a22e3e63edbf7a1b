package com.prirovo.fridge.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prirovo.fridge.entity.MessageBean;
import com.prirovo.fridge.entity.ShoppingList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The panel's own database: the messages it got and the fridge's shopping list.
 */
public class DBOperation extends SQLiteOpenHelper {
	private static final String TAG = "DBOperation";

	public DBOperation(Context context) {
		super(context, "fridge.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, title TEXT, content TEXT, time INTEGER, url TEXT, forumid INTEGER, isRead INTEGER)");
		db.execSQL("CREATE TABLE shoppinglist (recordid TEXT PRIMARY KEY, foodname TEXT, dishname TEXT, basetype TEXT, state INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The messages, newest first. */
	public List<MessageBean> getAllMessage() {
		List<MessageBean> list = new ArrayList<MessageBean>();
		Cursor c = getReadableDatabase().query("message", null, null, null, null, null, "time DESC");
		while (c.moveToNext()) {
			MessageBean m = new MessageBean();
			m.id = c.getInt(c.getColumnIndex("_id"));
			m.type = c.getInt(c.getColumnIndex("type"));
			m.title = c.getString(c.getColumnIndex("title"));
			m.content = c.getString(c.getColumnIndex("content"));
			m.time = c.getLong(c.getColumnIndex("time"));
			m.url = c.getString(c.getColumnIndex("url"));
			m.forumid = c.getInt(c.getColumnIndex("forumid"));
			m.isRead = c.getInt(c.getColumnIndex("isRead"));
			list.add(m);
		}
		c.close();
		return list;
	}

	public void updateMessage(MessageBean msg) {
		ContentValues values = new ContentValues();
		values.put("isRead", msg.isRead);
		getWritableDatabase().update("message", values, "_id=?", new String[] { String.valueOf(msg.id) });
	}

	public void deleteMessage(List<MessageBean> list) {
		for (MessageBean m : list) {
			getWritableDatabase().delete("message", "_id=?", new String[] { String.valueOf(m.id) });
		}
	}

	/** The shopping list by food type. */
	public HashMap<String, List<ShoppingList>> getShoppingList() {
		HashMap<String, List<ShoppingList>> map = new HashMap<String, List<ShoppingList>>();
		for (ShoppingList sl : getShoppingListForList()) {
			if (!map.containsKey(sl.basetype)) {
				map.put(sl.basetype, new ArrayList<ShoppingList>());
			}
			map.get(sl.basetype).add(sl);
		}
		return map;
	}

	public List<ShoppingList> getShoppingListForList() {
		List<ShoppingList> list = new ArrayList<ShoppingList>();
		Cursor c = getReadableDatabase().query("shoppinglist", null, null, null, null, null, null);
		while (c.moveToNext()) {
			ShoppingList sl = new ShoppingList();
			sl.recordid = c.getString(c.getColumnIndex("recordid"));
			sl.foodname = c.getString(c.getColumnIndex("foodname"));
			sl.dishname = c.getString(c.getColumnIndex("dishname"));
			sl.basetype = c.getString(c.getColumnIndex("basetype"));
			sl.state = c.getInt(c.getColumnIndex("state"));
			list.add(sl);
		}
		c.close();
		return list;
	}

	public void deleteShoppingList(List<String> recordIds) {
		for (String id : recordIds) {
			getWritableDatabase().delete("shoppinglist", "recordid=?", new String[] { id });
		}
	}

	/**
	 * The server's list takes the place of the kept one. An item that was kept already keeps its
	 * state, in the database and in the given list.
	 */
	public void addShoppingListDeleteExits(List<ShoppingList> list) {
		List<ShoppingList> kept = getShoppingListForList();
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		db.delete("shoppinglist", null, null);
		for (ShoppingList sl : list) {
			for (ShoppingList k : kept) {
				if (k.recordid.equals(sl.recordid)) {
					sl.state = k.state;
				}
			}
			ContentValues values = new ContentValues();
			values.put("recordid", sl.recordid);
			values.put("foodname", sl.foodname);
			values.put("dishname", sl.dishname);
			values.put("basetype", sl.basetype);
			values.put("state", sl.state);
			db.insert("shoppinglist", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public void updateShoppingList(ShoppingList sl) {
		ContentValues values = new ContentValues();
		values.put("state", sl.state);
		getWritableDatabase().update("shoppinglist", values, "recordid=?", new String[] { sl.recordid });
	}
}
