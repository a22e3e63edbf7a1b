/*
 * Wraps an opaque byte payload as a network body and passes the bytes through unchanged in both
 * directions; toString prints them as hex.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.Util;

public class DataBodyBytesAppliances extends DataBodyNetAppliances
{
	public static final String	NAME				= "DataBodyNetBytesAppliances";
	private static final long	serialVersionUID	= 3501603609741820896L;
	
	public byte[]				mBytes;
	
	public DataBodyBytesAppliances()
	{
		super();
	}
	
	public DataBodyBytesAppliances(byte[] bytes)
	{
		super();
		mBytes = bytes;
	}
	
	public DataBodyBytesAppliances(DataBodyAppliances dataBody)
	{
		super();
		// Captures the other body's encoding once; later changes to that body do not reach this
		// one.
		mBytes = dataBody.toBytes();
	}
	
	@Override
	public byte[] toBytes()
	{
		// Returns the stored array itself, so a caller that modifies it changes this body's
		// content.
		return mBytes;
	}
	
	@Override
	public DataBodyAppliances toObject(byte[] bytes)
	{
		// Replaces the payload in place and returns this same instance, not a new one.
		mBytes = bytes;
		return this;
	}
	
	@Override
	public final String toString()
	{
		StringBuffer sb = new StringBuffer("DataBodyNetBytesAppliances<");
		sb.append("mBytes:");
		sb.append(Util.bytesToHexString(mBytes));
		sb.append(super.toString());
		sb.append(">");
		return sb.toString();
	}
}
