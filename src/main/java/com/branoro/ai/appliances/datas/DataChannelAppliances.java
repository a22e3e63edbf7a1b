/*
 * Carries a device's channel endpoint, a host and port and optionally a serial number, on top of
 * the device identity kept by DataAppliances. Both value constructors pass zero as the protocol
 * byte and as the subtype short to the parent.
 */
package com.branoro.ai.appliances.datas;

public class DataChannelAppliances  extends DataAppliances implements IDataBodyAppliances {
	private static final long serialVersionUID = 165560844217856759L;
	public static final String NAME="DataChannelAppliances";
	public String mHost;
	public int mPort;
	public String mSn;
	
	public DataChannelAppliances() {}
	
	public DataChannelAppliances(byte deviceType,String deviceId,String host, int port) {
		super(deviceType,deviceId,(byte)0,(short)0);
		mHost=host;
		mPort=port;
	}
	
	public DataChannelAppliances(byte deviceType,String deviceId,String host, int port,String sn) {
		super(deviceType,deviceId,(byte)0,(short)0);
		mHost=host;
		mPort=port;
		mSn=sn;
	}
	
	/**
	 * Copies host, port and serial from another instance; a null source still goes to the parent
	 * constructor and leaves these three fields at null, 0 and null.
	 */
	public DataChannelAppliances(DataChannelAppliances from){
		super(from);
		if(from !=null){
			mHost=from.mHost;
			mPort=from.mPort;
			mSn=from.mSn;
		}
	}
	
	@Override
	public String toString(){
		return new StringBuffer().append("DataChannelAppliances<")
				.append("mHost:").append(mHost)
				.append("mPort:").append(mPort)
				.append("mSn:").append(mSn)
				.append(super.toString()).append(">")
				.toString();
	}
}
