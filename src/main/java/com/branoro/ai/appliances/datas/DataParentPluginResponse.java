/*
 * Pairs a device type byte with a DataParentResponse as a Data object. The constructors set
 * nothing, the type alone, or both, and the response stays null unless it is passed.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

public class DataParentPluginResponse extends Data {
	private static final long serialVersionUID = -6607480626250562866L;
	public DataParentResponse mDataParentResponse;
	public byte mDeviceType;
	
	public DataParentPluginResponse() {}
	
	public DataParentPluginResponse(byte deviceType) {
		mDeviceType = deviceType;
	}
	
	public DataParentPluginResponse(byte deviceType, DataParentResponse dataParentResponse) {
		mDeviceType = deviceType;
		mDataParentResponse = dataParentResponse;
	}
}
