/*
 * Device record that also carries an integer group id, which defaults to 0. Its full constructor
 * passes the other ten values to DataDeviceLocal unchanged and keeps only groupId itself.
 */
package com.branoro.ai.appliances.datas;

public class DataDeviceNexus  extends DataDeviceLocal  {
	private static final long serialVersionUID = -1382416625340834337L;
	public int mGroupId=0;
	
	
	public DataDeviceNexus(){
	}
	
	public DataDeviceNexus(String deviceId,byte deviceType,short deviceSubType,byte deviceProtocol,
			String sn,String ssid,String deivceName,String description,int active,int groupId,int homeId){
		super(deviceId,deviceType,deviceSubType,deviceProtocol,sn,ssid,deivceName,description,active,homeId);
		mGroupId=groupId;
	}

	@Override
	public final String toString(){
		return new StringBuffer().append("DataDeviceNexus<")
				.append("mGroupId:").append(mGroupId)
				.append(super.toString()).append(">")
				.toString();
	}
}
