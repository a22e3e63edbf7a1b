/*
 * Sends the homegroup/role/get request for one home group id and checks only the outcome of the
 * reply. getEntity adds mHomeId to the base entity and passes the string to getEncodeEntity.
 * setResponse records mErrorCode and, on a non-zero code, mErrorMsg. Any result content in the
 * reply is not read.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpGetRoleList extends DataHttpIn {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private static final long serialVersionUID = -7896273014355046237L;
	private static final String COMMOND = "homegroup/role/get";
	public String mHomeId;
	/**
	 * 请求报文中的homeId变量名
	 */
	private static final String HOME_ID = "homegroupId";

	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	public DataHttpGetRoleList() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.getEntity());
		sb.append("&").append(HOME_ID).append("=").append(mHomeId);
		return getEncodeEntity(sb.toString());
	}

	@Override
	public int setResponse(String response) {
		int code = -1;
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			JSONObject responseJson = (JSONObject) jsonParser.nextValue();
			// A missing or non-numeric errorCode throws, which turns into -1; a parsed reply
			// returns 0 whatever the code is.
			mErrorCode = Integer.valueOf(responseJson.getString("errorCode"));
			if (mErrorCode != 0) {
				mErrorMsg = responseJson.getString("msg");
			}
			code = 0;
		} catch (Exception e) {
			e.printStackTrace();
			code = -1;
		}
		return code;
	}

}
