/*
 * Fetches the appliances of one home group under the appliance/list/get command and turns each
 * list entry into a DataDevice. getEntity sends only the home group id, which comes from the
 * constructor or mHomeId. On errorCode 0, setResponse reads each entry's id, online status, type,
 * name, description, active status and serial. It decodes the serial with decodeAES128 and
 * converts the type with Util.StringToByte and the id with Util.decToHexString, then appends the
 * device to mDeviceList.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpGetDevices extends DataHttpIn {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private static final long serialVersionUID = -7896273014355046237L;
	private static final String TAG = "DataHttpGetDevices";
	private static final String COMMOND = "appliance/list/get";
	/**
	 * Never cleared by this class, so a second setResponse on the same object appends to the
	 * devices already held.
	 */
	public ArrayList mDeviceList = new ArrayList();
	public String mHomeId;
	/**
	 * 请求报文中的homeId变量名
	 */
	private static final String HOME_ID = "homegroupId";

	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	public DataHttpGetDevices() {
		super(COMMOND);
	}

	public DataHttpGetDevices(String homeId) {
		super(COMMOND);
		mHomeId = homeId;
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
		HelperLog.log(TAG, "setResponse", "DataHttpGetDevices setResponse:" + response);
		HelperLog.log(TAG, "setResponse", "homeid=" + mHomeId);
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			JSONObject responseJson = (JSONObject) jsonParser.nextValue();
			mErrorCode = Integer.valueOf(responseJson.getString("errorCode"));
			if (mErrorCode == 0) {
				JSONObject resultJson = responseJson.getJSONObject("result");
				JSONArray jsonArr = resultJson.getJSONArray("list");
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject deviceInfo = jsonArr.getJSONObject(i);
					String deviceId = deviceInfo.getString("id");
					String deviceStatus = deviceInfo.getString("onlineStatus");
					String deviceTypeString = deviceInfo.getString("type");
					String deviceName = deviceInfo.getString("name");
					String deviceDes = deviceInfo.getString("des");
					String deviceActiveStatus = deviceInfo.getString("activeStatus");
					// All seven keys are required. One missing key in any entry throws and returns
					// -1, with the devices before it already in the list.
					String sn = deviceInfo.getString("sn");
					sn = decodeAES128(sn);
					byte deviceType = Util.StringToByte(deviceTypeString);
					Log.i("DeviceList", "10:" + deviceId);
					deviceId = Util.decToHexString(deviceId);
					Log.i("DeviceList", "16:" + deviceId);
					DataDevice dataDevice = new DataDevice(deviceId, deviceStatus,
							deviceType, deviceName, deviceDes, deviceActiveStatus);
					// The serial is not a constructor argument, so it is set on the finished
					// object before it is added.
					dataDevice.mSn = sn;
					mDeviceList.add(dataDevice);
				}
			} else {
				mErrorMsg = responseJson.getString("msg");
			}
			// Set only after the whole list is read; an empty list still gives 0 and leaves
			// mDeviceList unchanged.
			code = 0;
		} catch (Exception e) {
			e.printStackTrace();
			code = -1;
		}
		return code;
	}

	@Override
	public final String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append("DataHttpGetDevices<mHomeId:").append(mHomeId);
		sb.append(",mDeviceList:").append(mDeviceList);
		sb.append(super.toString());
		sb.append(">");
		return sb.toString();
	}

}
