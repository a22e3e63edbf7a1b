/*
 * Pairs a device type byte with a push message. The one-argument constructor sets only the type
 * and leaves mDataPush null until a caller assigns it.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

public class DataPushDatabasePluginMsg extends Data {
	private static final long serialVersionUID = 3944800529726434466L;
	public byte mDeviceType;
	public DataPushMsg mDataPush;

	public DataPushDatabasePluginMsg() {
	    super();
	}

	public DataPushDatabasePluginMsg(byte deviceType) {
		super();
		mDeviceType = deviceType;
	}
}
