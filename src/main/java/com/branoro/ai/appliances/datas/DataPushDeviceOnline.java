package com.branoro.ai.appliances.datas;

/**
 * Appliance online/offline pushes (channel 74606).
 */
public abstract class DataPushDeviceOnline extends DataPushMsg {
	private static final long serialVersionUID = -3120745263347519825L;
	public String mApplianceId;
}
