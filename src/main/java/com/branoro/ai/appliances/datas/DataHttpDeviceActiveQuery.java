/*
 * Builds the request for the appliance/active/status/get command and parses its reply. getEntity
 * adds the device serial and type, unencoded, to the base entity and hands the string to
 * getEncodeEntity. setResponse records mErrorCode. When that code is 0 it copies activeStatus and
 * the home group id, number and name from the result object; otherwise it keeps msg in mErrorMsg.
 */
package com.branoro.ai.appliances.datas;

import java.util.ArrayList;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 论询设备激活状态请求
 */
public class DataHttpDeviceActiveQuery extends DataHttpIn {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private static final long serialVersionUID = -7896273014355046237L;
	private static final String COMMOND = "appliance/active/status/get";
	//入参
	public String mDeviceSn;
	public String mDeviceType;
	
	//出参
	public String mActiveStatus;
	public String mHomegroupId;
	public String mHomegroupNumber;
	public String mHomegroupName;
	public ArrayList mHomeList = null ;
	/**
	 * 请求报文中的设备sn变量名
	 */
	private static final String DEVICE_SN = "applianceSn";
	/**
	 * 请求报文中的设备类型变量名
	 */
	private static final String DEVICE_TYPE = "applianceType";

	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	public DataHttpDeviceActiveQuery() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.getEntity());
		// Unlike the activation request, the serial here is appended without encodeAES128.
		sb.append("&").append(DEVICE_SN).append("=").append(mDeviceSn);
		sb.append("&").append(DEVICE_TYPE).append("=").append(mDeviceType);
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
			if (mErrorCode == 0) {
				JSONObject resultJson = responseJson.getJSONObject("result");
				// Each of these keys is required: a missing one throws, so the call returns -1
				// while the fields read before it stay set.
				mActiveStatus= resultJson.getString("activeStatus");//激活状态
				mHomegroupId=resultJson.getString("homegroupId");//家庭组Id
				mHomegroupNumber=resultJson.getString("homegroupNumber");//家庭组编号
				mHomegroupName=resultJson.getString("homegroupName");//家庭组名字
			} else {
				mErrorMsg = responseJson.getString("msg");
			}
			// Reached only when nothing above threw; any exception leaves code at -1.
			code = 0;
		} catch (Exception e) {
			e.printStackTrace();
			code = -1;
		}
		return code;
	}

}
