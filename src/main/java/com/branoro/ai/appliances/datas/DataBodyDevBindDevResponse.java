/*
 * Decodes a bind reply with command type 0x10, keeping only the byte at index 1 in bounden.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyDevBindDevResponse extends DataBodyDevAppliances
{
	private static final long	serialVersionUID	= -5664117611203680730L;
	
	public byte					bounden;
	
	public DataBodyDevBindDevResponse()
	{
		super();
		mCommandType = 0x10;
	}
	
	@Override
	public DataBodyDevBindDevResponse toObject(byte[] datas)
	{
		// Needs at least two bytes. A shorter payload leaves bounden at its previous value, which
		// is 0 on a new instance. Index 0 is never read.
		if (datas.length > 1)
		{
			bounden = datas[1];
		}
		return this;
	}
}
