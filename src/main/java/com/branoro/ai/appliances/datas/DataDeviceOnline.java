/*
 * Pairs the DataDeviceBase identity with a WAN and a LAN online state. Both start at INVALID_LINE
 * until a constructor or setter assigns them. Values are stored as given and are not checked
 * against the three constants.
 */
package com.branoro.ai.appliances.datas;

public class DataDeviceOnline extends DataDeviceBase{
	public static final int INVALID_LINE=-1;
	public static final int OFF_LINE=0;
	public static final int ON_LINE=1;
	
	private static final long serialVersionUID = 2211907675455695927L;

	public int mWanOnline=INVALID_LINE;
	public int mLanOnline=INVALID_LINE;
	

	public DataDeviceOnline(){}
	
	public DataDeviceOnline(DataAppliances from){
		super(from);
	}
	
	public DataDeviceOnline(byte deviceType,String deviceId){
		super(deviceType,deviceId);
	}

	public DataDeviceOnline(String deviceId){
		super(deviceId);
	}
	

	public DataDeviceOnline(String deviceId,byte deviceType,short deviceSubType,byte deviceProtocol,
			int wan,int lan){
		super(deviceId,deviceType,deviceSubType,deviceProtocol);
		mWanOnline=wan;
		mLanOnline=lan;
	}
	
	/**
	 * Both setters return this, so the states can be updated in one chain, for example
	 * setWanOnline(ON_LINE).setLanOnline(OFF_LINE).
	 */
	public DataDeviceOnline setWanOnline(int online){
		mWanOnline=online;
		return this;
	}
	
	public DataDeviceOnline setLanOnline(int online){
		mLanOnline=online;
		return this;
	}

	
	@Override
	public final String toString(){
		return new StringBuffer().append("DataDeviceOnline<")
				.append("mWanOnline:").append(mWanOnline)
				.append(",mLanOnline:").append(mLanOnline)
				.append(super.toString()).append(">")
				.toString();
	}
}
