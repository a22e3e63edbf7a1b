/*
 * Encodes a serial-port configuration request with command type 0x66 into a fixed 20-byte frame.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.Util;

public class DataBodyDevConfigSerialPortRequest extends DataBodyDevAppliances
{
	private static final long	serialVersionUID	= -8535481834756171588L;
	
	public byte					autoMatch;
	public byte					serialPortNumber;
	public int					baud;
	public byte					parityCheck;
	public byte					data;
	public byte					stop;
	
	public DataBodyDevConfigSerialPortRequest()
	{
		super();
		mCommandType = 0x66;
	}
	
	@Override
	public byte[] toBytes()
	{
		// Layout: index 0 is autoMatch, 1 the port number, 2 to 5 the baud, 6 parity, 7 data, 8
		// stop, and 9 to 19 are zero.
		byte[] as = new byte[20];
		as[0] = autoMatch;
		as[1] = serialPortNumber;
		// Copies exactly four bytes from the result of Util.intToBytes, so a shorter result would
		// make arraycopy throw.
		System.arraycopy(Util.intToBytes(baud), 0, as, 2, 4);
		as[6] = parityCheck;
		as[7] = data;
		as[8] = stop;
		return as;
	}
}
