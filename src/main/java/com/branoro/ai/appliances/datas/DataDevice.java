/*
 * Flat, string-heavy record of one device, built from a database cursor, from a DataAppliances
 * identity or from loose values through many constructor overloads. Each overload sets only the
 * fields it takes, and the rest keep their field defaults: online flags start as INVALID_LINE, and
 * group and home ids start as the string "-1". The two setters return the same object, so online
 * states can be chained after construction.
 */
package com.branoro.ai.appliances.datas;

import android.database.Cursor;

import com.branoro.ai.appliances.data.DataPhrase;
import com.branoro.ai.appliances.utility.HelperLog;

public class DataDevice extends DataPhrase {
	/**
	 * Values for mWanOnline and mLanOnline; INVALID_LINE is the default until a constructor or
	 * setter assigns another value.
	 */
	public static final int INVALID_LINE=-1;
	public static final int OFF_LINE=0;
	public static final int ON_LINE=1;
	
	private static final String TAG="DataDevice";
	
	private static final long serialVersionUID = 2313984091378048118L;
	public String mDeivceName;
	public String mDeviceId;
	public byte mDeviceType;
	public short mDeviceSubType;
	public byte mProtocolVersion;
	public String mSn="";
	public String mSsid="";
	public int mWanOnline=INVALID_LINE;
	public int mLanOnline=INVALID_LINE;
	public String mOnlineStatus;
	public String mActiveStatus="false";
	public String mGroupId="-1";
	public String mHomeId="-1";
	public String mDeviceDescription;
	public String mReferSn;
	
	public DataDevice(){}
	
	/**
	 * Reads only the first row of the cursor, by column name. A null or empty cursor, or one that
	 * cannot move to its first row, is logged and leaves every field at its default. Online flags,
	 * online status, group id and home id are not read here.
	 */
	public DataDevice(Cursor c){
		if((c==null)||(c.getCount()<=0))
		{
			HelperLog.log(TAG, "DataDevice", 30, "query null"+c);
			return;
		}
		
		if(!c.moveToFirst())
		{
			HelperLog.log(TAG, "DataDevice", 31, "cursor move fail"+c);
			return;
		}
		
		mDeviceId=c.getString(c.getColumnIndex("device_Id"));
		mDeviceType=(byte)c.getInt(c.getColumnIndex("device_type"));
		mDeviceSubType=c.getShort(c.getColumnIndex("device_sub_type"));
		mProtocolVersion=(byte)c.getInt(c.getColumnIndex("protocal_version"));
		mSn=c.getString(c.getColumnIndex("device_sn"));
		mSsid=c.getString(c.getColumnIndex("device_ssid"));
		mDeivceName=c.getString(c.getColumnIndex("device_name"));
		mDeviceDescription=c.getString(c.getColumnIndex("device_description"));
		mActiveStatus=c.getString(c.getColumnIndex("device_active"));
	}
	/**
	 * Copies only the four identity fields: id, type, protocol and subtype. A null argument yields
	 * a device with all defaults.
	 */
	public DataDevice(DataAppliances fa){
		if(fa !=null){
		mDeviceId=fa.mDeviceID;
		mDeviceType=fa.mDeviceType;
		mProtocolVersion=fa.mDeviceProtocol;
		mDeviceSubType=fa.mDeviceSubType;
		}
	}
	/**
	 * Sets the same fields as the overload that takes the name before deviceType; only the
	 * argument order differs.
	 */
	public DataDevice(String deviceId,byte deviceType,String deivceName,String ssid,byte pro,String description){
		mDeviceId=deviceId;
		mDeviceType=deviceType;
		mDeivceName=deivceName;
		mSsid=ssid;
		mProtocolVersion=pro;
		mDeviceDescription=description;
	}

	public DataDevice(String deviceId,String deivceName,byte deviceType,String ssid,String description){
		mDeviceId=deviceId;
		mDeviceType=deviceType;
		mDeivceName=deivceName;
		mSsid=ssid;
		mDeviceDescription=description;
	}
	
	public DataDevice(String deviceId,String deivceName,byte deviceType){
		mDeviceId=deviceId;
		mDeviceType=deviceType;
		mDeivceName=deivceName;
	}

	
	public DataDevice(String deviceId,String deivceName,byte deviceType,String ssid){
		mDeviceId=deviceId;
		mDeviceType=deviceType;
		mDeivceName=deivceName;
		mSsid=ssid;
	}
	
	public DataDevice(String deviceId,String deivceName,byte deviceType,String ssid,byte pro,String description){
		mDeviceId=deviceId;
		mDeviceType=deviceType;
		mDeivceName=deivceName;
		mSsid=ssid;
		mProtocolVersion=pro;
		mDeviceDescription=description;
	}
	
	/**
	 * Builds a device from string status fields, storing askNum as the description. onlineStatus
	 * and active must be non-null because equals is called on them. For example, onlineStatus "1"
	 * and active "0" give mWanOnline ON_LINE and mActiveStatus "false".
	 */
	public DataDevice(String deviceId,String onlineStatus,byte deviceType,String deivceName,
			String askNum,String active){
		mDeviceId=deviceId;
		mOnlineStatus=onlineStatus;
		mDeviceType=deviceType;
		mDeivceName=deivceName;
		mDeviceDescription=askNum;
		
		//激活字段为"1"时记为"true"，否则记为"false"
		if(active.equals("1")){
			mActiveStatus="true";
		}else{
			mActiveStatus="false";
		}
		
		//如果该设备在线，则wanOnline=1,lanOnline=-1
		if(mOnlineStatus.equals("1"))
		{
			mWanOnline=ON_LINE;											
		}else{
			mWanOnline=OFF_LINE;											
		}
	}
	
	public DataDevice(String deviceId,String deivceName,byte deviceType,String groupId,String homeId,String ssid,byte pro,String description){
		mDeviceId=deviceId;
		mDeviceType=deviceType;
		mDeivceName=deivceName;
		mGroupId=groupId;
		mHomeId=homeId;
		mSsid=ssid;
		mProtocolVersion=pro;
		mDeviceDescription=description;
	}
	
	/**
	 * Takes the name first, and is the only loose-value overload that also sets the subtype.
	 */
	public DataDevice(String deivceName,byte deviceType,byte pro,String deviceId,String ssid,short subType){
		mDeviceId=deviceId;
		mDeviceType=deviceType;
		mDeivceName=deivceName;
		mSsid=ssid;
		mProtocolVersion=pro;
		mDeviceSubType=subType;
	}
	
	public DataDevice(String deviceId){
		mDeviceId=deviceId;
	}
	
	/**
	 * Returns this so calls chain, for example new
	 * DataDevice(id).setWanOnline(ON_LINE).setLanOnline(OFF_LINE).
	 */
	public DataDevice setWanOnline(int online){
		mWanOnline=online;
		return this;
	}
	
	public DataDevice setLanOnline(int online){
		mLanOnline=online;
		return this;
	}
	
	@Override
	public final String toString(){
		return new StringBuffer().append("DataDevice<")
				.append("mDeviceId:").append(mDeviceId)
				.append(",mDeivceName:").append(mDeivceName)
				.append(",mDeviceType:").append(mDeviceType)
				.append(",mSsid:").append(mSsid)
				.append(",mSn:").append(mSn)
				.append(",mWanOnline:").append(mWanOnline)
				.append(",mLanOnline:").append(mLanOnline)
				.append(",mOnlineStatus:").append(mOnlineStatus)
				.append(",mActiveStatus:").append(mActiveStatus)
				.append(",mGroupId:").append(mGroupId)
				.append(",mHomeId:").append(mHomeId)
				.append(super.toString()).append(">")
				.toString();
	}
}
