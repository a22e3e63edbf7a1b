/*
 * Turns each system connectivity broadcast into an inform notice for the rest of the app. The
 * network type and connected flag go into one DataConnectivity. That object is posted twice
 * through the NoticeManager singleton: to the model module, where ModelNetwork handles the ID, and
 * to the remote module. Broadcasts with other actions are ignored.
 */
package com.branoro.ai.appliances.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branoro.ai.appliances.common.INotice;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeManager;
import com.branoro.ai.appliances.datas.DataConnectivity;
import com.branoro.ai.appliances.utility.HelperLog;

public class NetworkReceiver extends BroadcastReceiver implements INotice {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			
			NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
			HelperLog.log("NetworkReceiver", "onReceive", 
					intent.getAction() + info);
			
			// isConnected is passed for both of the last two flags.
			DataConnectivity connectivity = new DataConnectivity(info.getType(), info.isConnected(), info.isConnected());
			Notice notice = new Notice(MODULE_MODEL, MODULE_MODEL, ID_CONNECTIVITY_INFORM, TYPE_CONNECTIVITY, connectivity);
			NoticeManager.getInstance().postNotice(notice);
			
			// The second notice shares the same DataConnectivity object with the first.
			notice = new Notice(MODULE_MODEL, MODULE_REMOTE, ID_CONNECTIVITY_INFORM, TYPE_CONNECTIVITY, connectivity);
			NoticeManager.getInstance().postNotice(notice);
		}
	}

}
