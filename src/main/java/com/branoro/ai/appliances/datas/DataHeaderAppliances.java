/*
 * Holds a message header for an appliance by adding a message type and a message id to the device
 * type, id, protocol and subtype kept by DataAppliances. The shorter constructors fill the values
 * they do not take with 0 or null. The copy constructor chains through the full six-argument
 * constructor, so every path ends with all six fields set.
 */
package com.branoro.ai.appliances.datas;

public class DataHeaderAppliances extends DataAppliances implements IDataHeaderAppliances{
	public static final String MESSAGE_ID = "DataHeaderAppliances_MessageId";
	public static final String MESSAGE_TYPE = "DataHeaderAppliances_MessageType";
	public static final String NAME = "DataHeaderAppliances";
	private static final long serialVersionUID = -5387828145902366760L;
	public	short	mMessageType;
	public	int	mMessageId;

	public	DataHeaderAppliances()
	{
	}

	public	DataHeaderAppliances(byte deviceType, String deviceId, byte protocol,
			short subType, short messageType)
	{
		super(deviceType, deviceId, protocol, subType);
		mMessageType = messageType;
		mMessageId = 0;
	}

	public	DataHeaderAppliances(byte deviceType, String deviceId, byte protocol,
			short subType, short messageType, int messageId)
	{
		super(deviceType, deviceId, protocol, subType);
		mMessageType = messageType;
		mMessageId = messageId;
	}

	public	DataHeaderAppliances(byte deviceType, String deviceId, short messageType)
	{
		super(deviceType, deviceId, (byte) 0, (short) 0);
		mMessageType = messageType;
		mMessageId = 0;
	}

	public	DataHeaderAppliances(byte deviceType, short messageType)
	{
		// The device id is passed up as null, so code reading mDeviceID on a header built this way
		// must allow for null.
		super(deviceType, null, (byte) 0, (short) 0);
		mMessageType = messageType;
		mMessageId = 0;
	}
	
	public DataHeaderAppliances(DataHeaderAppliances dataHeaderAppliances)
	{
		this(dataHeaderAppliances.mDeviceType, dataHeaderAppliances.mDeviceID, dataHeaderAppliances.mDeviceProtocol,
				dataHeaderAppliances.mDeviceSubType, dataHeaderAppliances.mMessageType, dataHeaderAppliances.mMessageId);
	}

	public String toString()
	{
		// No separator sits between the two values, so message type 3 with id 7 prints as
		// mMessageType:3mMessageId:7, followed by the parent's text.
		return new	StringBuffer().append("DataHeaderAppliances")
			.append("<").append("mMessageType:").append(mMessageType)
			.append("mMessageId:").append(mMessageId).append(super.toString())
			.append(">").toString();
	}
}
