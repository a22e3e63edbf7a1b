/*
 * Snapshot of a network state: a numeric connection type plus a connected flag and a WAN flag,
 * with helpers that classify the type and combine the flags.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

public class DataConnectivity extends Data implements IDataConnectivity {
	private static final long serialVersionUID = -3536975902402877494L;	
	public int mType;
	public boolean mIsConnected;
	public boolean mIsWanConnected;
	
	public DataConnectivity(){}
	
	public DataConnectivity(int type,boolean isConnected,boolean isWanConnected){
		mType=type;
		mIsConnected=isConnected;
		mIsWanConnected=isWanConnected;
	}
	
	/**
	 * Types 0, 2, 3, 4 and 5 count as mobile and type 1 as Wi-Fi; any other value, such as 6 or
	 * -1, is neither.
	 */
	public boolean isMobile(){
		return ((mType==0)||
				(mType==2)||
				(mType==3)||
				(mType==4)||
				(mType==5));
	}
	
	/**
	 * True only when both flags are set, so a WAN flag left true on a disconnected state still
	 * gives false.
	 */
	public boolean isWanConnected(){
		return mIsConnected &&mIsWanConnected;
	}
	
	public boolean isWifi(){
		return mType ==1;
	}
	

	@Override
	public final String toString(){
		return new StringBuffer().append("DataConnectivity<")
				.append("mType:").append(mType)
				.append(",mIsConnected:").append(mIsConnected)
				.append(",mIsWanConnected:").append(mIsWanConnected)
				.append(super.toString()).append(">")
				.toString();
	}
	

}
