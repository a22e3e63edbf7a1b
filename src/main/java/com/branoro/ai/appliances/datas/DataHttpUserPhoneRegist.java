package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpUserPhoneRegist extends DataHttpOut{

	private static final long serialVersionUID = 2483638903663190380L;
	public static final String TAG = "DataHttpUserPhoneRegist";
	private static final String COMMAND = "user/mobile/register";
	private static final String MOBILE = "mobile";
	private static final String VERIFYCODE = "verifyCode";
	private static final String NICKNAME = "nickname";
	private static final String PASSWORD = "password";
	
	public String mPhoneNumber;
	public String mVerifyCode;
	public String mNickname;
	public String mPassword;
	
	public DataHttpUserPhoneRegist() {
		super(COMMAND);
	}

	@Override
	public String getEntity() {
		String entity = super.getEntity();
		// Order is mobile, verifyCode, nickname, password. This uses encodeSHA256, not the Ex
		// variant used by the reset request, and sends no src field.
		entity = entity + "&" + MOBILE + "=" + mPhoneNumber + "&" + VERIFYCODE + "=" + mVerifyCode
				+ "&" + NICKNAME + "=" + mNickname + "&" + PASSWORD + "=" + encodeSHA256(mPassword);
		
		// The entity carries the password hash, so it is not logged
		return getEncodeEntity(entity);

	}

	@Override
	public int setResponse(String response) {
		Log.i(TAG, "setResponse:" + response);
		
		int ret = 0;
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			JSONObject row = (JSONObject) jsonParser.nextValue();
			// errorCode arrives as a string and is parsed. A non-numeric value throws
			// NumberFormatException, returns -1, and mErrorCode stays unchanged.
			mErrorCode = Integer.valueOf(row.getString("errorCode"));
			if (mErrorCode != 0) {
				mErrorMsg = row.getString("msg");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A reply that does not parse returns -1. Otherwise the result is 0, and callers
			// check mErrorCode and mErrorMsg.
			ret = -1;
		}
		return ret;
	}

}
