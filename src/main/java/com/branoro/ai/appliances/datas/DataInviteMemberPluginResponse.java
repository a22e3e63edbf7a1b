/*
 * Pairs a device type byte with a DataInviteMemberResponse as a Data object. The constructors set
 * nothing, the type alone, or both, and the response stays null unless it is passed.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

public class DataInviteMemberPluginResponse extends Data {
	private static final long serialVersionUID = 700020983751009511L;
	public DataInviteMemberResponse mDataInviteMemberResponse;
	public byte mDeviceType;
	
	public DataInviteMemberPluginResponse() {}
	
	public DataInviteMemberPluginResponse(byte deviceType) {
		mDeviceType = deviceType;
	}
	
	public DataInviteMemberPluginResponse(byte deviceType, DataInviteMemberResponse dataInviteMemberResponse) {
		mDeviceType = deviceType;
		mDataInviteMemberResponse = dataInviteMemberResponse;
	}
}
