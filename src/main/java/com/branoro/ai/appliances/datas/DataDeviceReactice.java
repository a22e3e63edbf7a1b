/*
 * Carries an old and a new home id together with a device id.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;
import com.branoro.ai.appliances.utility.Util;

public class DataDeviceReactice extends Data {
	private static final long serialVersionUID = 5549939677782469721L;
	public String mOldHomeId;
	public String mNewHomeId;
	public String mDeviceId;
	
	
	public DataDeviceReactice(String oldHomeId,String newHomeId,String deviceId){
		mOldHomeId=oldHomeId;
		mNewHomeId=newHomeId;
		// The device id is stored as returned by Util.decToHexString, not as passed in, so
		// mDeviceId and the argument can differ.
		mDeviceId=Util.decToHexString(deviceId);
	}
	
	@Override
	public final String toString(){
		return new StringBuffer().append("DataDeviceReactice<")
				.append("mOldHomeId:").append(mOldHomeId)
				.append(",mNewHomeId:").append(mNewHomeId)
				.append(",mDeviceId:").append(mDeviceId)
				.append(super.toString()).append(">")
				.toString();
	}
}
