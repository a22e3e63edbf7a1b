package com.branoro.ai.appliances.datas;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpDeviceTypeRequest extends DataHttpIn {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private static final long serialVersionUID = -7896273014355046237L;
	private static final String COMMOND = "appliance/type/list/get";
	public String mDeviceType;
	ArrayList dataDevice = new ArrayList();
	/**
	 * 请求报文中的设备类型变量名
	 */
	private static final String DEVICE_TYPE = "applianceType";

	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	public DataHttpDeviceTypeRequest() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.getEntity());
		sb.append("&").append(DEVICE_TYPE).append("=").append(mDeviceType);
		return getEncodeEntity(sb.toString());
	}

	@Override
	public int setResponse(String response) {
		// Returns -1 on an exception, else 0; entries have no errorCode-based signal beyond
		// mErrorCode.
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			JSONObject responseJson = (JSONObject) jsonParser.nextValue();
			mErrorCode = Integer.valueOf(responseJson.getString("errorCode"));
			if (mErrorCode == 0) {
				JSONObject resultJson = responseJson.getJSONObject("result");
				JSONArray jsonArr = resultJson.getJSONArray("list");
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObject = jsonArr.getJSONObject(i);
					String id = jsonObject.getString("id");
					String type = jsonObject.getString("type");
					String name = jsonObject.getString("name");
					String des = jsonObject.getString("des");
					DataDevice data = new DataDevice();
					// The entry's "id" is stored in mHomeId.
					data.mHomeId = id;
					// Only the last two characters of type are kept and read as hex. For example
					// "0xAC" becomes "AC", which is 172 and is stored as -84 after the byte cast.
					// A type shorter than two characters throws StringIndexOutOfBoundsException,
					// and the call returns -1.
					type = type.substring(type.length() - 2, type.length());
					// 类型末两位为十六进制
					data.mDeviceType = (byte) Integer.parseInt(type, 16);
					data.mDeivceName = name;
					data.mDeviceDescription = des;
					dataDevice.add(data);
				}
			} else {
				mErrorMsg = responseJson.getString("msg");
			}

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

}
