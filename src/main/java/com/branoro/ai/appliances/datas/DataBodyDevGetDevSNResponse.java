/*
 * Decodes a serial-number reply with command type 0x7. This class name is the one registered under
 * 0x7 that getBody looks up.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyDevGetDevSNResponse extends DataBodyDevAppliances
{
	private static final long	serialVersionUID	= 2132056617930678018L;
	
	public byte[]				deviceSN;
	
	public DataBodyDevGetDevSNResponse()
	{
		super();
		mCommandType = 0x7;
	}
	
	@Override
	public DataBodyDevGetDevSNResponse toObject(byte[] datas)
	{
		// Keeps the caller's array, so later changes to it show up in deviceSN.
		deviceSN = datas;
		return this;
	}
}
