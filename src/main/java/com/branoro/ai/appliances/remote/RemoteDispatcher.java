/*
 * Fills module 4's routing table with three classes: cloud requests go to RemoteServerIO,
 * appliance I/O and report listens to RemoteDeviceIO, and the channel, connectivity and data push
 * ids to RemotePush.
 */
package com.branoro.ai.appliances.remote;

import com.branoro.ai.appliances.common.NoticeDispatcher;

/**
 * The dispatcher of module 4 that NoticeManager loads by name: it maps each request id posted to
 * the remote module to the class that handles it.
 */
public class RemoteDispatcher extends NoticeDispatcher {

	public RemoteDispatcher() {
		super();
		mDisposerFactory.addIDName(ID_SERVER_IO, "com.branoro.ai.appliances.remote.RemoteServerIO");
		mDisposerFactory.addIDName(ID_PLUGIN_SERVER_IO, "com.branoro.ai.appliances.remote.RemoteServerIO");
		mDisposerFactory.addIDName(ID_DEVICE_REPORT_LISTEN, "com.branoro.ai.appliances.remote.RemoteDeviceIO");
		mDisposerFactory.addIDName(ID_DEVICE_REPORT_IGNORE, "com.branoro.ai.appliances.remote.RemoteDeviceIO");
		mDisposerFactory.addIDName(ID_PLUGIN_DEVICE_IO, "com.branoro.ai.appliances.remote.RemoteDeviceIO");
		mDisposerFactory.addIDName(ID_CARD_DEVICE_IO, "com.branoro.ai.appliances.remote.RemoteDeviceIO");
		mDisposerFactory.addIDName(ID_PLUGIN_DEVICE_LAN, "com.branoro.ai.appliances.remote.RemoteDeviceIO");
		mDisposerFactory.addIDName(ID_CHANNEL_PUSH_REGISTER, "com.branoro.ai.appliances.remote.RemotePush");
		mDisposerFactory.addIDName(ID_CHANNEL_PUSH_UNREGISTER, "com.branoro.ai.appliances.remote.RemotePush");
		mDisposerFactory.addIDName(ID_CONNECTIVITY_INFORM, "com.branoro.ai.appliances.remote.RemotePush");
		// The loop registers every id between the two bounds inclusive, so it relies on the data
		// push ids being consecutive; an id placed outside that range is not sent to RemotePush.
		for (int id = ID_DATA_PUSH_DEVICE_REPORT_LISTEN; id <= ID_DATA_PUSH_PRO2BASE_MSG_IGNORE; id++) {
			mDisposerFactory.addIDName(id, "com.branoro.ai.appliances.remote.RemotePush");
		}
	}
}
