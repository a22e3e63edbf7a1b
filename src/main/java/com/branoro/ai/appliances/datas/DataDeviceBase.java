/*
 * Device identity that adds an error code and an error message to DataAppliances. Every
 * constructor just forwards its arguments to the matching parent constructor. mErrorCode starts at
 * -1 and mErrorMsg at null until a caller fills them in.
 */
package com.branoro.ai.appliances.datas;

public class DataDeviceBase extends DataAppliances  {
	private static final long serialVersionUID = -475342817314976198L;
	public int mErrorCode=-1;
	public String mErrorMsg;
	

	public DataDeviceBase(){
	}
	
	public DataDeviceBase(DataAppliances from){
		super(from);
	}
	
	public DataDeviceBase(byte deviceType,String deviceId){
		super(deviceType,deviceId);
	}
	
	public DataDeviceBase(byte deviceType,String deviceId,byte deviceProtocol){
		super(deviceType,deviceId,deviceProtocol);
	}
	
	public DataDeviceBase(byte deviceType,String deviceId,short deviceSubType){
		super(deviceType,deviceId,deviceSubType);
	}
	
	public DataDeviceBase(String deviceId){
		super(deviceId);
	}
	
	
	
	/**
	 * The argument order here is id, type, subtype, protocol, unlike the byte-first overloads
	 * above.
	 */
	public DataDeviceBase(String deviceId,byte deviceType,short deviceSubType,byte deviceProtocol){
		super(deviceId,deviceType,deviceSubType,deviceProtocol);
		
	}
	
	@Override
	public String toString(){
		return new StringBuffer().append("DataDevice<")
				.append("mDeviceID:").append(mDeviceID)
				.append(",mDeviceType:").append(mDeviceType)
				.append(super.toString()).append(">")
				.toString();
	}

}
