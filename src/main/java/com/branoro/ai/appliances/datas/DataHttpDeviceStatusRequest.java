/*
 * Requests the status of one appliance by id under the appliance/status/get command and reads the
 * answer. The id comes from the constructor or the public field. setResponse fills mErrorCode and
 * then either mErrorMsg or mStatus.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpDeviceStatusRequest extends DataHttpIn {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private static final long serialVersionUID = -7896273014355046237L;
	private static final String COMMOND = "appliance/status/get";
	public String mDeviceId;
	public int mStatus;
	/**
	 * 请求报文中的设备id变量名
	 */
	private static final String DEVICE_ID = "applianceId";

	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	public DataHttpDeviceStatusRequest() {
		super(COMMOND);
	}

	public DataHttpDeviceStatusRequest(String deviceid) {
		super(COMMOND);
		mDeviceId = deviceid;
	}

	@Override
	public String getEntity() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.getEntity());
		sb.append("&").append(DEVICE_ID).append("=").append(mDeviceId);
		return getEncodeEntity(sb.toString());
	}

	@Override
	public int setResponse(String response) {
		int code = -1;
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			JSONObject responseJson = (JSONObject) jsonParser.nextValue();
			mErrorCode = Integer.valueOf(responseJson.getString("errorCode"));
			if (mErrorCode != 0) {
				mErrorMsg = responseJson.getString("msg");
			} else {
				// Unlike the other replies here, status is read from the top level of the
				// response, not from a result object. A non-numeric value throws and gives -1, and
				// mStatus keeps its old value.
				mStatus = Integer.valueOf(responseJson.getString("status"));

			}
			code = 0;
		} catch (Exception e) {
			e.printStackTrace();
			code = -1;
		}
		return code;
	}

}
