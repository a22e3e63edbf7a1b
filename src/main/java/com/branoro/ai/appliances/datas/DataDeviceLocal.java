/*
 * Device record that adds a name, serial, SSID, description, an integer active flag and an integer
 * home id to the DataDeviceBase identity. The constructors differ in which identity parts they
 * pass up. The shorter ones leave the serial unset, mActiveStatus at -1 and mHomeId at 0.
 */
package com.branoro.ai.appliances.datas;

public class DataDeviceLocal  extends DataDeviceBase  {
	private static final long serialVersionUID = -6843293611344702586L;
	public String mDeivceName;
	public String mSn;
	public String mSsid;
	public String mDeviceDescription;
	public int mActiveStatus=-1;
	public int mHomeId=0;
	
	
	public DataDeviceLocal(){
	}
	
	/**
	 * Passes only type and id upward, so this overload sets neither protocol nor subtype.
	 */
	public DataDeviceLocal(String deviceId,String deivceName,byte deviceType,String ssid,String description){
		super(deviceType,deviceId);
		mDeivceName=deivceName;
		mSsid=ssid;
		mDeviceDescription=description;
	}
	
	
	/**
	 * Has the same parameter types as the overload that takes the name before deviceType. The
	 * argument order picks between the two, and both set the same fields.
	 */
	public DataDeviceLocal(String deviceId,byte deviceType,String deivceName,String ssid,byte deviceProtocol,String description){
		super(deviceType,deviceId,deviceProtocol);
		mDeivceName=deivceName;
		mSsid=ssid;
		mDeviceDescription=description;
	}

	
	public DataDeviceLocal(String deviceId,String deivceName,byte deviceType,String ssid){
		super(deviceType,deviceId);
		mDeivceName=deivceName;
		mSsid=ssid;
	}
	
	public DataDeviceLocal(String deivceName,byte deviceType,byte deviceProtocol,String deviceId,String ssid,short deviceSubType){
		super(deviceId,deviceType,deviceSubType,deviceProtocol);
		mDeivceName=deivceName;
		mSsid=ssid;
	}
	
	
	public DataDeviceLocal(String deviceId,String deivceName,byte deviceType,String ssid,byte deviceProtocol,String description){
		super(deviceType,deviceId,deviceProtocol);
		mDeivceName=deivceName;
		mSsid=ssid;
		mDeviceDescription=description;
	}
	
	/**
	 * The only overload that fills every field, including the serial, the active flag and the home
	 * id.
	 */
	public DataDeviceLocal(String deviceId,byte deviceType,short deviceSubType,byte deviceProtocol,
			String sn,String ssid,String deivceName,String description,int active,int homeId){
		super(deviceId,deviceType,deviceSubType,deviceProtocol);
		mSn=sn;
		mSsid=ssid;
		mDeivceName=deivceName;
		mDeviceDescription=description;
		mActiveStatus=active;
		mHomeId=homeId;
	}

	
	/**
	 * Prints mHomeId after the parent's text, not together with the other local fields.
	 */
	@Override
	public String toString(){
		return new StringBuffer().append("DataDeviceLocal<")
				.append("mSn:").append(mSn)
				.append(",mSsid:").append(mSsid)
				.append(",mDeivceName:").append(mDeivceName)
				.append(",mDeviceDescription:").append(mDeviceDescription)
				.append(",mActiveStatus:").append(mActiveStatus)
				.append(super.toString())
				.append(",mHomeId:").append(mHomeId).append(">")
				.toString();
	}

}
