/*
 * Builds the request body for the appliance/active command and reads its reply. getEntity adds the
 * device serial, home id, name, type, description and refer serial to the base entity from
 * DataHttpIn. The two serial fields go through encodeAES128, and the whole string is then passed
 * to getEncodeEntity. setResponse parses the JSON reply and sets mErrorCode. On code 0 it stores
 * the result Id in mDeviceID after Util.decToHexString; on any other code it stores msg in
 * mErrorMsg. The public fields must be filled before getEntity is called.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import com.branoro.ai.appliances.utility.Util;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpDeviceActive extends DataHttpIn {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private static final long serialVersionUID = -7896273014355046237L;
	/**
	 * Command path given to the superclass constructor; it selects the request this object sends.
	 */
	private static final String COMMOND = "appliance/active";
	public String mDeviceSn;
	public String mHomeId;
	public String mDeviceName;
	public byte mDeviceType;
	public String mDeviceDescription;
	public String mReferSn;
	/**
	 * mDeviceStatus and mSSID are never sent by getEntity and only appear in toString. mDeviceID
	 * starts empty, so the finally-block log prints an empty value rather than null when parsing
	 * fails early.
	 */
	public String mDeviceStatus = "";
	public String mDeviceID = "";
	public String mSSID ;
	/**
	 * 请求报文中的设备sn变量名
	 */
	private static final String DEVICE_SN = "applianceSn";
	/**
	 * 请求报文中的家庭id变量名
	 */
	private static final String HOME_ID = "homegroupId";
	/**
	 * 请求报文中的设备名称变量名
	 */
	private static final String DEVICE_NAME = "applianceName";
	/**
	 * 请求报文中的设备类型变量名
	 */
	private static final String DEVICE_TYPE = "applianceType";
	/**
	 * 请求报文中的设备描述变量名
	 */
	private static final String DEVICE_DESCRIPTION = "applianceDes";
	
	/**
	 * 请求报文中的referSn变量名
	 */
	private static final String DEVICE_REFER_SN = "referSn";

	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	public DataHttpDeviceActive() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		
		StringBuilder sb = new StringBuilder();
		sb.append(super.getEntity());
		// Only the two serial fields pass through encodeAES128; home id, name and description are
		// appended as they are, so a null field appears as the text "null".
		sb.append("&").append(DEVICE_SN).append("=").append(encodeAES128(mDeviceSn));
		sb.append("&").append(HOME_ID).append("=").append(mHomeId);
		sb.append("&").append(DEVICE_NAME).append("=").append(mDeviceName);
		// The type byte is sent with a literal 0x prefix in front of whatever Util.byteToHexString
		// returns.
		sb.append("&").append(DEVICE_TYPE).append("=0x").append(Util.byteToHexString(mDeviceType));
		sb.append("&").append(DEVICE_DESCRIPTION).append("=").append(mDeviceDescription);
		sb.append("&").append(DEVICE_REFER_SN).append("=").append(encodeAES128(mReferSn));
		// getEncodeEntity receives the full string, including the base fields, and its result is
		// both logged and returned.
		String entity = getEncodeEntity(sb.toString());
		Log.i("DeviceActive", "带签名的体：" + entity);
		return entity;
	}

	@Override
	public int setResponse(String response) {
		try {
			// If the body is a JSON array or a bare value, the cast below throws
			// ClassCastException and the call returns -1.
			JSONTokener jsonParser = new JSONTokener(response);
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			JSONObject responseJson = (JSONObject) jsonParser.nextValue();
			// A non-numeric errorCode throws NumberFormatException, which the catch turns into -1.
			mErrorCode = Integer.valueOf(responseJson.getString("errorCode"));
			if (mErrorCode == 0) {
				JSONObject resultJson = responseJson.getJSONObject("result");
				mDeviceID = resultJson.getString("Id");
				Log.i("DeviceActive", "10:" + mDeviceID + "");
				// The Id is logged before and after Util.decToHexString, and the converted form
				// replaces the raw one in mDeviceID.
				mDeviceID = Util.decToHexString(mDeviceID);
				Log.i("DeviceActive", "16:" + mDeviceID);
			} else {
				mErrorMsg = responseJson.getString("msg");
			}

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			// The finally block runs on both the success and the failure path, so the raw response
			// and the current mDeviceID are logged even when -1 is returned.
			Log.i("DeviceActive", "Remote Response:" + response);
			Log.i("DeviceActive", "mDeviceID=" + mDeviceID);
		}
		// 0 only means the body parsed; callers must still check mErrorCode for the server's
		// verdict.
		return 0;
	}

	@Override
	public final String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append("DataHttpDeviceActive<mDeviceSn:").append(mDeviceSn);
		sb.append(",mHomeId:").append(mHomeId);
		sb.append(",mDeviceName:").append(mDeviceName);
		sb.append(",mDeviceType:").append(mDeviceType);
		sb.append(",mDeviceDescription:").append(mDeviceDescription);
		sb.append(",mReferSn:").append(mReferSn);
		sb.append(",mDeviceStatus:").append(mDeviceStatus);
		sb.append(",mDeviceID:").append(mDeviceID);
		sb.append(",mSSID:").append(mSSID);
		
		sb.append(super.toString());
		sb.append(">");
		return sb.toString();
	}

}
