/*
 * Adds one int start parameter to an appliance message, read through getStartParam and written
 * through setStartParam.
 */
package com.branoro.ai.appliances.datas;

public class DataMessageActivityStart extends DataMessageAppliances {

	private static final long serialVersionUID = -1950361615309403446L;
	
	/**
	 * Separate from the inherited startParameter, so setting one does not change the other.
	 */
	private int startParameter1;
	
	public DataMessageActivityStart() 
	{
	}
	
	public DataMessageActivityStart(byte deviceType, String deviceId, short messageType) 
	{
		super(deviceType,deviceId,messageType);
	}
	
	/**
	 * Resolves to the parent's message copy constructor, so the body reference is copied while
	 * this parameter stays 0.
	 */
	public DataMessageActivityStart(DataMessageAppliances dataHeaderAppliances) {
		super(dataHeaderAppliances);
	}
	
	public int getStartParam()
	{
		return startParameter1;
	}
	
	public void setStartParam(int param)
	{
		startParameter1 = param;
	}
}
