/*
 * Device record extended with a WAN online state, which starts at INVALID_LINE. The full
 * constructor hands the first ten values to DataDeviceLocal and keeps only wan. setWanOnline
 * returns this so it can be chained. Unlike DataDeviceOnline, no LAN state is kept.
 */
package com.branoro.ai.appliances.datas;

public class DataDeviceRemote  extends DataDeviceLocal    {
	public static final int INVALID_LINE=-1;
	public static final int OFF_LINE=0;
	public static final int ON_LINE=1;
	
	private static final long serialVersionUID = 2211907675455695927L;

	public int mWanOnline=INVALID_LINE;

	public DataDeviceRemote(){}
	

	public DataDeviceRemote(String deviceId,byte deviceType,short deviceSubType,byte deviceProtocol,
			String sn,String ssid,String deivceName,String description,int active,int homeId,int wan){
		super(deviceId,deviceType,deviceSubType,deviceProtocol,sn,ssid,deivceName,description,active,homeId);
		mWanOnline=wan;
	}
	
	public DataDeviceRemote setWanOnline(int online){
		mWanOnline=online;
		return this;
	}


	
	@Override
	public final String toString(){
		return new StringBuffer().append("DataDeviceRemote<")
				.append("mWanOnline:").append(mWanOnline)
				.append(super.toString()).append(">")
				.toString();
	}
}
