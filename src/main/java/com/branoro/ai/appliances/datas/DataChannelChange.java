/*
 * Extends the channel data with the device id a device had before, so one object holds both the
 * new identity and the old one. Each constructor forwards everything except the old id to
 * DataChannelAppliances and then stores that id.
 */
package com.branoro.ai.appliances.datas;

public class DataChannelChange extends DataChannelAppliances  implements IDataBodyAppliances {
	private static final long serialVersionUID = 165560844217856759L;
	public static final String NAME="DataChannelAppliances";
	public String mDeviceIDOld;
	
	
	public DataChannelChange() {}
	
	public DataChannelChange(byte deviceType,String deviceId,String host, int port,String deviceIDOld) {
		super(deviceType,deviceId,host,port);
		mDeviceIDOld=deviceIDOld;
	}
	
	public DataChannelChange(byte deviceType,String deviceId,String host, int port,String sn,String deviceIDOld) {
		super(deviceType,deviceId,host,port,sn);
		mDeviceIDOld=deviceIDOld;
	}

	
	/**
	 * Copies the channel fields of an existing instance and adds the old id; from may be null, and
	 * then only mDeviceIDOld is set here.
	 */
	public DataChannelChange(DataChannelAppliances from,String deviceIDOld){
		super(from);
		mDeviceIDOld=deviceIDOld;
	}
	
	
	@Override
	public final String toString(){
		return new StringBuffer().append("DataChannelChange<")
				.append("mDeviceIDOld:").append(mDeviceIDOld)
				.append(super.toString()).append(">")
				.toString();
	}
	
}
