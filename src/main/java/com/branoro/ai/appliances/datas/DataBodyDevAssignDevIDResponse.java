/*
 * Decodes a device-id assignment reply with command type 0xe by turning the whole payload into a
 * hex string stored in deviceID.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.Util;

public class DataBodyDevAssignDevIDResponse extends DataBodyDevAppliances
{
	private static final long	serialVersionUID	= -1469378769391711461L;
	public String				deviceID;
	
	public DataBodyDevAssignDevIDResponse()
	{
		super();
		mCommandType = 0xe;
	}
	
	@Override
	public DataBodyDevAssignDevIDResponse toObject(byte[] datas)
	{
		// Every byte is used, including index 0, which other responses in this package skip.
		deviceID = Util.bytesToHexString(datas);
		return this;
	}
}
