package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpUserMobileVerify extends DataHttpOut{

	private static final long serialVersionUID = -4579445690723214106L;
	public static final String TAG = "DataHttpUserMobileVerify";
	private static final String COMMOND = "user/reset/mobile/verify";
	private static final String SRC = "src";
	private static final String MOBILE = "mobile";
	private static final String VERIFYCODE = "verifyCode";
	
	public String mMobileNumber;
	public String mVerifyCode;
	/**
	 * mResetId is not sent. setResponse fills it from result.resetId.
	 */
	public String mResetId;
	private String mSrc = "0";
	
	public DataHttpUserMobileVerify() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String entity = super.getEntity();
		// The fields follow the base entity in the order src, mobile, verifyCode. src is always
		// "0".
		entity = entity + "&" + SRC + "=" + mSrc + "&" + MOBILE + "=" + mMobileNumber
				+ "&" + VERIFYCODE + "=" + mVerifyCode;
		Log.i(TAG,"签名前entity："+entity);
		String ret = getEncodeEntity(entity);
		Log.i(TAG,"签名后entity："+ret);
		return ret;
	}



	@Override
	public int setResponse(String response) {
		Log.i(TAG, "setResponse:" + response);
		int ret = 0;
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			JSONObject row = (JSONObject) jsonParser.nextValue();
			mErrorCode = Integer.valueOf(row.getString("errorCode"));
			if (mErrorCode != 0) {
				mErrorMsg = row.getString("msg");
			}
			// result is optional, and without it mResetId keeps its earlier value. A result
			// lacking resetId throws and returns -1, after mErrorCode is already set.
			if (row.has("result")) {
				JSONObject repJson = row.getJSONObject("result");
				mResetId = repJson.getString("resetId");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A reply that does not parse returns -1. Otherwise the outcome lives in mErrorCode,
			// mErrorMsg and mResetId.
			ret = -1;
		}
		return ret;
	}

}
