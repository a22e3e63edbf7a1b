/*
 * Sends an order string to one appliance under the appliance/transparent/send command and reads
 * the appliance's reply. getEntity appends the device id and function id as they are, adds the
 * order after encodeAES128, and wraps everything with getEncodeEntity. setResponse takes reply
 * from the result object, runs it through decodeAES128 and leaves the text in mReply. Both
 * directions depend on IS_ENCODE, so encoding the order and decoding the reply go together.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpDeviceTransparentSend extends DataHttpIn {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private static final long serialVersionUID = -7896273014355046237L;
	/**
	 * Compile-time switch read by both getEntity and setResponse; changing it alters the outgoing
	 * order and the handling of the incoming reply at once.
	 */
	private static final boolean IS_ENCODE = true;
	private static final String COMMOND = "appliance/transparent/send";
	public String mDeviceID;
	public String mFunId;
	public String mOrder;
	public String mReply;
	/**
	 * 请求报文中的设备id变量名
	 */
	private static final String DEVICE_ID = "applianceId";
	private static final String FUNC_ID = "funId";
	private static final String ORDER = "order";

	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	public DataHttpDeviceTransparentSend() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {

		StringBuilder sb = new StringBuilder();
		sb.append(super.getEntity());
		sb.append("&").append(DEVICE_ID).append("=").append(mDeviceID);
		sb.append("&").append(FUNC_ID).append("=").append(mFunId);
		String order = mOrder;
		if (IS_ENCODE) {
			// The order is logged in its plain form, before encoding.
			Log.i("DataHttpDeviceTransparentSend", "order : " + order);
			order = encodeAES128(order);
		}
		sb.append("&").append(ORDER).append("=").append(order);
		return getEncodeEntity(sb.toString());
	}

	@Override
	public int setResponse(String response) {
		int code = -1;
		Log.i("DataHttpDeviceTransparentSend", "receive:" + response);
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			JSONObject responseJson = (JSONObject) jsonParser.nextValue();
			mErrorCode = Integer.valueOf(responseJson.getString("errorCode"));
			// mReply changes only when errorCode is 0; otherwise it keeps any earlier value.
			if (mErrorCode != 0) {
				mErrorMsg = responseJson.getString("msg");
			} else {
				JSONObject resultJson = responseJson.getJSONObject("result");
				String reply = resultJson.getString("reply");
				// mReply first takes the raw reply, so it holds the undecoded text if IS_ENCODE is
				// false.
				mReply = reply;
				if (IS_ENCODE) {
					mReply = decodeAES128(reply);
				}
				Log.i("DataHttpDeviceTransparentSend", "reply : " + mReply);
			}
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
		sb.append("DataHttpDeviceTransparentSend<mDeviceID:").append(mDeviceID);
		sb.append(",mFunId:").append(mFunId);
		sb.append(",mOrder:").append(mOrder);
		sb.append(",mReply:").append(mReply);
		sb.append(super.toString());
		sb.append(">");
		return sb.toString();
	}

}
