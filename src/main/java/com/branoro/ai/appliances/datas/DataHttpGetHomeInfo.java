/*
 * Builds the request for the homegroup/info/get command, adding the home group number to the base
 * entity before getEncodeEntity. setResponse returns 0 without reading the response, so
 * mErrorCode, mErrorMsg and every field keep the values they had.
 */
package com.branoro.ai.appliances.datas;

public class DataHttpGetHomeInfo extends DataHttpIn {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private static final long serialVersionUID = -7896273014355046237L;
	private static final String COMMOND = "homegroup/info/get";
	public String mHomeNumber;
	/**
	 * 请求报文中的homeNumber变量名
	 */
	private static final String HOME_NUMBER = "homegroupNumber";

	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	public DataHttpGetHomeInfo() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.getEntity());
		sb.append("&").append(HOME_NUMBER).append("=").append(mHomeNumber);
		return getEncodeEntity(sb.toString());
	}

	@Override
	public int setResponse(String response) {

		return 0;
	}

}
