/*
 * Brings PluginSlave's broadcasts into the notice system: register filters for the broadcast's
 * action and URI, onReceive passes each intent to postNotice, and postNotice hands the unpacked
 * Notice to the NoticeManager singleton.
 */
package com.branoro.ai.appliances.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PatternMatcher;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeManager;
import com.branoro.ai.appliances.content.MideaContent;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.MideaApplication;

/**
 * Takes the Notice that PluginSlave broadcasts (action PLUGIN_DATA, data
 * MideaContent.CONTENT_URI + "/-1") and posts it to NoticeManager, which hands it to its target.
 */
public class PluginReceiver extends BroadcastReceiver {
	private static final String TAG = "PluginReceiver";

	/**
	 * Registers a receiver for PluginSlave's broadcasts; it is registered at run time, as neither
	 * Android 8+ nor Robolectric hand an implicit broadcast with data to a manifest receiver.
	 */
	public static void register(Context context) {
		IntentFilter filter = new IntentFilter(MideaApplication.ACTION_PLUGIN_DATA);
		filter.addDataScheme(MideaContent.CONTENT_URI.getScheme());
		filter.addDataAuthority(MideaContent.CONTENT_URI.getAuthority(), null);
		// Scheme, authority and the literal path "/-1" must all match, so a broadcast with another
		// path on the same authority is not delivered here.
		filter.addDataPath("/-1", PatternMatcher.PATTERN_LITERAL);
		// RECEIVER_NOT_EXPORTED exists from API 33 and keeps out broadcasts from other apps; each
		// call registers a new receiver, so calling register twice posts every notice twice.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(new PluginReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(new PluginReceiver(), filter);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		postNotice(intent);
	}

	/** Posts the intent's "Notice" extra to NoticeManager; 1 when there is none. */
	public static int postNotice(Intent intent) {
		// With the extra absent this yields null, which is passed to NoticeManager unchanged.
		Notice notice = (Notice) intent.getSerializableExtra(Notice.NAME);
		HelperLog.log(TAG, "postNotice", "notice:" + notice);
		return NoticeManager.getInstance().postNotice(notice);
	}
}
