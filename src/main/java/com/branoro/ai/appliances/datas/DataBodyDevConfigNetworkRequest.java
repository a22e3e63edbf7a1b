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
		byte[] as = new byte[20];
		as[1] = dhcp;
		as[2] = (ipAddressPart1 == null || ipAddressPart1.length() == 0) ? 0 : (byte) Integer.parseInt(ipAddressPart1);
		as[3] = (ipAddressPart2 == null || ipAddressPart2.length() == 0) ? 0 : (byte) Integer.parseInt(ipAddressPart2);
		as[4] = (ipAddressPart3 == null || ipAddressPart3.length() == 0) ? 0 : (byte) Integer.parseInt(ipAddressPart3);
		as[5] = (ipAddressPart4 == null || ipAddressPart4.length() == 0) ? 0 : (byte) Integer.parseInt(ipAddressPart4);
		as[6] = (netmaskPart1 == null || netmaskPart1.length() == 0) ? 0 : (byte) Integer.parseInt(netmaskPart1);
		as[7] = (netmaskPart2 == null || netmaskPart2.length() == 0) ? 0 : (byte) Integer.parseInt(netmaskPart2);
		as[8] = (netmaskPart3 == null || netmaskPart3.length() == 0) ? 0 : (byte) Integer.parseInt(netmaskPart3);
		as[9] = (netmaskPart4 == null || netmaskPart4.length() == 0) ? 0 : (byte) Integer.parseInt(netmaskPart4);
		as[10] = (gatewayPart1 == null || gatewayPart1.length() == 0) ? 0 : (byte) Integer.parseInt(gatewayPart1);
		as[11] = (gatewayPart2 == null || gatewayPart2.length() == 0) ? 0 : (byte) Integer.parseInt(gatewayPart2);
		as[12] = (gatewayPart3 == null || gatewayPart3.length() == 0) ? 0 : (byte) Integer.parseInt(gatewayPart3);
		as[13] = (gatewayPart4 == null || gatewayPart4.length() == 0) ? 0 : (byte) Integer.parseInt(gatewayPart4);
		as[14] = (dnsPart1 == null || dnsPart1.length() == 0) ? 0 : (byte) Integer.parseInt(dnsPart1);
		as[15] = (dnsPart2 == null || dnsPart2.length() == 0) ? 0 : (byte) Integer.parseInt(dnsPart2);
		as[16] = (dnsPart3 == null || dnsPart3.length() == 0) ? 0 : (byte) Integer.parseInt(dnsPart3);
		as[17] = (dnsPart4 == null || dnsPart4.length() == 0) ? 0 : (byte) Integer.parseInt(dnsPart4);
		return as;
	}
}
