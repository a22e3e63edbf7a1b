package com.prirovo.fridge.util;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.branoro.ai.appliances.content.TableDevice;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PropertyManager;
import com.branoro.ai.fridge.datas.IDataHeaderFridge;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {
	private static final String TAG = "CommonUtil";
	/** A recipe server session is used for 20 minutes, then renewed. */
	private static final long SESSION_TIME = 20 * 60 * 1000;
	private static long sSessionTime;

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean checkSession() {
		return !TextUtils.isEmpty(Constant.sessionid) && System.currentTimeMillis() - sSessionTime < SESSION_TIME;
	}

	public static void setSessionIdAndTime(String sessionid) {
		Constant.sessionid = sessionid;
		sSessionTime = System.currentTimeMillis();
	}

	/**
	 * Takes the user id, the user name and the id of the user's fridge (device type 0xEA) from the
	 * login session.
	 */
	public static void setUserSession() {
		Constant.cid = String.valueOf(MideaApplication.getAcountID());
		Constant.username = MideaApplication.getUserName();
		Constant.fridgeid = null;
		Cursor cursor = MideaApplication.getResolver().query(TableDevice.URI_TABLE_DEVICE, null, TableDevice.FIELD_TYPE + "=?",
				new String[] { String.valueOf(IDataHeaderFridge.DEVICE_TYPE_FRIDGE) }, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				Constant.fridgeid = cursor.getString(cursor.getColumnIndex(TableDevice.FIELD_DEVICE_ID));
			}
			cursor.close();
		}
	}

	public static String getFormatDate(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}

	/**
	 * Points a url of the recipe server or of the fridge's server at the address that its setting
	 * holds; an empty setting keeps the url.
	 */
	public static String getUrl(String url) {
		String[][] bases = { { "http://admin.izhangchu.com/HandheldKitchen/api/fridge", PropertyManager.RECIPE_URL },
				{ "http://203.0.113.8:8080", PropertyManager.FRIDGE_URL } };
		for (String[] base : bases) {
			if (url != null && url.startsWith(base[0])) {
				String to = PropertyManager.getConfig(base[1]);
				if (!TextUtils.isEmpty(to)) {
					return to + url.substring(base[0].length());
				}
			}
		}
		return url;
	}
}
