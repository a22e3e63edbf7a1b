/*
 * Describes one appliance by type, id, protocol and sub-type, with overloads that set any subset
 * of these. Fields an overload leaves out keep Java's defaults of 0 or null. The copy constructor
 * goes through the four-value form, and toString lists all four fields before the parent's text.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

public class DataAppliances extends Data implements IDataAppliances
{
	public static final String	NAME				= "DataAppliances";
	private static final long	serialVersionUID	= 1552489566235802004L;
	
	public byte					mDeviceType;
	public String				mDeviceID;
	public byte					mDeviceProtocol;
	public short				mDeviceSubType;
	
	public DataAppliances()
	{
		super();
	}
	
	public DataAppliances(byte deviceType, String deviceID)
	{
		super();
		mDeviceType = deviceType;
		mDeviceID = deviceID;
	}
	
	public DataAppliances(byte deviceType, String deviceID, byte deviceProtocol)
	{
		super();
		mDeviceType = deviceType;
		mDeviceID = deviceID;
		mDeviceProtocol = deviceProtocol;
	}
	
	public DataAppliances(byte deviceType, String deviceID, byte deviceProtocol, short deviceSubType)
	{
		super();
		mDeviceType = deviceType;
		mDeviceID = deviceID;
		mDeviceProtocol = deviceProtocol;
		mDeviceSubType = deviceSubType;
	}
	
	/**
	 * Java picks between this and the byte-protocol overload by the static type of the third
	 * argument. A byte selects the protocol form and a short selects this one.
	 */
	public DataAppliances(byte deviceType, String deviceID, short deviceSubType)
	{
		super();
		mDeviceType = deviceType;
		mDeviceID = deviceID;
		mDeviceSubType = deviceSubType;
	}
	
	public DataAppliances(DataAppliances da)
	{
		// Copies all four device fields, so fields the source never set arrive here as 0 or null.
		this(da.mDeviceType, da.mDeviceID, da.mDeviceProtocol, da.mDeviceSubType);
	}
	
	public DataAppliances(String id)
	{
		super();
		mDeviceID = id;
	}
	
	/**
	 * The parameter order differs from the other four-value form: id comes first, and sub-type
	 * comes before protocol.
	 */
	public DataAppliances(String id, byte type, short subType, byte protocol)
	{
		super();
		mDeviceType = type;
		mDeviceID = id;
		mDeviceProtocol = protocol;
		mDeviceSubType = subType;
	}
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer("DataAppliances<");
		sb.append("mDeviceType:");
		sb.append(mDeviceType);
		sb.append(",");
		sb.append("mDeviceID:");
		sb.append(mDeviceID);
		sb.append(",");
		sb.append("mDeviceProtocol:");
		sb.append(mDeviceProtocol);
		sb.append(",");
		sb.append("mDeviceSubType:");
		sb.append(mDeviceSubType);
		sb.append(super.toString());
		sb.append(">");
		return sb.toString();
	}
}
