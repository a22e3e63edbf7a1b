/*
 * Encodes a network configuration request with command type 0x69 into a fixed 20-byte frame. The
 * frame holds a DHCP flag followed by IP address, netmask, gateway and DNS. Each address is given
 * as four decimal octets in separate strings.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyDevConfigNetworkRequest extends DataBodyDevAppliances
{
	private static final long	serialVersionUID	= -5754509589104915074L;
	
	public byte					dhcp;
	
	public String				ipAddressPart1;
	public String				ipAddressPart2;
	public String				ipAddressPart3;
	public String				ipAddressPart4;
	
	public String				netmaskPart1;
	public String				netmaskPart2;
	public String				netmaskPart3;
	public String				netmaskPart4;
	
	public String				gatewayPart1;
	public String				gatewayPart2;
	public String				gatewayPart3;
	public String				gatewayPart4;
	
	public String				dnsPart1;
	public String				dnsPart2;
	public String				dnsPart3;
	public String				dnsPart4;
	
	public DataBodyDevConfigNetworkRequest()
	{
		super();
		mCommandType = 0x69;
	}
	
	@Override
	public byte[] toBytes()
	{
		// Layout: index 0 is zero, 1 is dhcp, 2 to 5 the IP, 6 to 9 the netmask, 10 to 13 the
		// gateway, 14 to 17 the DNS, and 18 and 19 are zero. Any octet string left null encodes as
		// 0.
		byte[] as = new byte[20];
		as[1] = dhcp;
		as[2] = octet(ipAddressPart1);
		as[3] = octet(ipAddressPart2);
		as[4] = octet(ipAddressPart3);
		as[5] = octet(ipAddressPart4);
		as[6] = octet(netmaskPart1);
		as[7] = octet(netmaskPart2);
		as[8] = octet(netmaskPart3);
		as[9] = octet(netmaskPart4);
		as[10] = octet(gatewayPart1);
		as[11] = octet(gatewayPart2);
		as[12] = octet(gatewayPart3);
		as[13] = octet(gatewayPart4);
		as[14] = octet(dnsPart1);
		as[15] = octet(dnsPart2);
		as[16] = octet(dnsPart3);
		as[17] = octet(dnsPart4);
		return as;
	}

	/**
	 * An address octet given as a decimal string, e.g. "192"; null or empty gives 0.
	 */
	private static byte octet(String part)
	{
		// The parsed int is narrowed to a byte, which keeps its low eight bits. For example, "192"
		// becomes (byte)-64, which still has the bit pattern 0xC0. Text that is not a decimal
		// number throws NumberFormatException.
		return (part == null || part.length() == 0) ? 0 : (byte) Integer.parseInt(part);
	}
}
