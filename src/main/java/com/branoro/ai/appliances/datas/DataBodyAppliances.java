/*
 * Abstract base for message bodies that convert to and from raw bytes. A subclass defines toBytes
 * for sending and toObject to fill itself from received bytes, returning the body to use
 * afterwards.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

public abstract class DataBodyAppliances extends Data implements
		IDataBodyAppliances
{
	public static final String	NAME				= "DataBodyAppliances";
	private static final long	serialVersionUID	= -6719541467016999157L;
	
	public abstract byte[] toBytes();
	
	public abstract DataBodyAppliances toObject(byte[] datas);
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer("DataBodyAppliances<");
		sb.append(super.toString());
		sb.append(">");
		return sb.toString();
	}
}
