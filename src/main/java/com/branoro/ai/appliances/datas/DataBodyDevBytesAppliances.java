/*
 * Carries a command type and an opaque byte payload for device messages, for sending bytes that
 * are already encoded. The copy constructor captures another body's command type and encoding.
 * toBytes and toObject pass the array through without copying it.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.Util;

public class DataBodyDevBytesAppliances extends DataBodyDevAppliances
{
	public static final String	NAME				= "DataBodyDevBytesAppliances";
	private static final long	serialVersionUID	= -4665574633188341963L;
	
	public byte[]				mBytes;
	
	public DataBodyDevBytesAppliances()
	{
		super();
	}
	
	public DataBodyDevBytesAppliances(byte commandType, byte[] bytes)
	{
		super(commandType);
		mBytes = bytes;
	}
	
	public DataBodyDevBytesAppliances(DataBodyDevAppliances dataBody)
	{
		super(dataBody.mCommandType);
		// Captured once; when the source is a plain DataBodyDevAppliances, this is the single zero
		// byte.
		mBytes = dataBody.toBytes();
	}
	
	@Override
	public byte[] toBytes()
	{
		// Returns the same array reference, so edits by the caller change this body.
		return mBytes;
	}
	
	@Override
	public DataBodyDevAppliances toObject(byte[] bytes)
	{
		mBytes = bytes;
		return this;
	}
	
	@Override
	public final String toString()
	{
		StringBuffer sb = new StringBuffer("DataBodyDevBytesAppliances<");
		sb.append("mBytes:");
		sb.append(Util.bytesToHexString(mBytes));
		sb.append(super.toString());
		sb.append(">");
		return sb.toString();
	}
}
