/*
 * Takes each intent that starts this service and passes it to PluginReceiver.postNotice. Binding
 * returns no binder, so the service is only useful when started.
 */
package com.branoro.ai.fridge.plugin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.branoro.ai.appliances.plugin.PluginReceiver;

/**
 * The fridge plugin's service, declared for action PLUGIN_DATA with data
 * MideaContent.CONTENT_URI + "/-22" (the fridge's device type), which ActivityBase.isPluginInstalled
 * looks for. It hands the "Notice" of each intent it is given to NoticeManager.
 */
public class PluginServiceFridge extends Service {
	private static final String TAG = "PluginServiceFridge";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			PluginReceiver.postNotice(intent);
		}
		// Not sticky: a killed service is not restarted just to be handed an empty intent.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
