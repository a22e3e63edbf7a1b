/*
 * Request for device information, sent with command type (byte)0xA0 unless the second constructor
 * supplies another. It has no fields, so it encodes as the inherited single zero byte.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyDevGetInformationRequest extends DataBodyDevAppliances
{
	private static final long	serialVersionUID	= -7630585006447842482L;
	
	public DataBodyDevGetInformationRequest()
	{
		super();
		// As an int this value is -96, the registry key that getBody maps to the
		// DataBodyDevGetInformationResponse class name.
		mCommandType = (byte) 0xA0;
	}
	
	public DataBodyDevGetInformationRequest(byte commandType)
	{
		super(commandType);
	}
	
}
