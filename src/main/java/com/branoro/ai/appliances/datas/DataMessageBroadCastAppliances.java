/*
 * Collects devices seen in broadcasts as STADeviceInfo entries keyed by SSID. Each addDeviceInfo
 * overload returns false for a null or empty SSID. Otherwise it removes the entry with the same
 * SSID, appends a new one and returns true, so a repeated SSID moves to the end with fresh values.
 * The overloads differ only in how many fields they fill, and fields not given keep their
 * defaults, such as port 6444.
 */
package com.branoro.ai.appliances.datas;

import java.io.Serializable;
import java.util.ArrayList;

public class DataMessageBroadCastAppliances extends DataMessageAppliances {
	private static final long serialVersionUID = 1576622211368903346L;

	/**
	 * A raw list whose elements addDeviceInfo casts to STADeviceInfo, so it must hold only that
	 * type.
	 */
	public ArrayList mListSTADeviceInfo = new ArrayList();

	public DataMessageBroadCastAppliances() {
	}

	/**
	 * 添加广播的数据 重复的将覆盖
	 * @param ssid 机器的ssid
	 * @param deviceID 设备ID
	 */
	public boolean addDeviceInfo(String ssid, String deviceID, byte deviceType) {
		boolean ret = false;
		if (ssid == null || ssid.isEmpty()) {
			return ret;
		}
			
		int count = mListSTADeviceInfo.size();
		// 将重复的删除
		for (int i = 0; i < count; i++) {
			STADeviceInfo ui = (STADeviceInfo) mListSTADeviceInfo.get(i);
			// Stored SSIDs are never null, since null or empty ones are refused before an entry is
			// created.
			if (ui.mSSID.equals(ssid)) {
				mListSTADeviceInfo.remove(i);
				break;
			}
		}
		
		STADeviceInfo info = new STADeviceInfo();
		info.mSSID = ssid;
		info.mDeviceId = deviceID;
		info.mDeviceType = deviceType;
		// For example, adding A, then B, then A again leaves the list as B, A, with the second A's
		// device id and type.
		mListSTADeviceInfo.add(info);
		ret = true;
		return ret;
	}
	
	/**
	 * 添加广播的数据 重复的将覆盖
	 * @param ssid 机器的ssid
	 * @param deviceID 设备ID
	 */
	public boolean addDeviceInfo(String ssid, String deviceID, byte deviceType, String ip, int port) {
		boolean ret = false;
		if (ssid == null || ssid.isEmpty()) {
			return ret;
		}
			
		int count = mListSTADeviceInfo.size();
		// 将重复的删除
		for (int i = 0; i < count; i++) {
			STADeviceInfo ui = (STADeviceInfo) mListSTADeviceInfo.get(i);
			if (ui.mSSID.equals(ssid)) {
				mListSTADeviceInfo.remove(i);
				break;
			}
		}
		
		STADeviceInfo info = new STADeviceInfo();
		info.mSSID = ssid;
		info.mDeviceId = deviceID;
		info.mDeviceType = deviceType;
		info.mIP = ip;
		info.mPort = port;
		mListSTADeviceInfo.add(info);
		ret = true;
		return ret;
	}
	
	/**
	 * 添加广播的数据 重复的将覆盖
	 * @param ssid 机器的ssid
	 * @param deviceID 设备ID
	 */
	public boolean addDeviceInfo(String sn, String ssid, String deviceID, byte deviceType, String ip, int port) {
		// Only ssid is checked, and sn, ip and deviceID are stored as given, even when null.
		boolean ret = false;
		if (ssid == null || ssid.isEmpty()) {
			return ret;
		}
			
		int count = mListSTADeviceInfo.size();
		// 将重复的删除
		for (int i = 0; i < count; i++) {
			STADeviceInfo ui = (STADeviceInfo) mListSTADeviceInfo.get(i);
			if (ui.mSSID.equals(ssid)) {
				mListSTADeviceInfo.remove(i);
				break;
			}
		}
		
		STADeviceInfo info = new STADeviceInfo();
		info.mSSID = ssid;
		info.mDeviceId = deviceID;
		info.mDeviceType = deviceType;
		info.mIP = ip;
		info.mPort = port;
		info.mSN = sn;
		mListSTADeviceInfo.add(info);
		ret = true;
		return ret;
	}

	/**
	 * The port defaults to 6444 when the two shorter overloads supply none.
	 */
	public class STADeviceInfo implements Serializable {
		public String mSSID;
		public String mSN;
		public String mDeviceId;
		public byte mDeviceType;
		public String mIP;
		public int mPort = 6444;
	}

}
