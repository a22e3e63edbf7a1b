package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpUserMobileResetPassword extends DataHttpOut{

	private static final long serialVersionUID = -5188841352924744120L;
	public static final String TAG = "DataHttpUserMobileResetPassword";
	private static final String COMMOND = "user/password/mobile/reset";
	private static final String SRC = "src";
	private static final String MOBILE = "mobile";
	private static final String RESET_ID = "resetId";
	private static final String PASSWORD = "password";
	
	public String mMobileNumber;
	public String mResetId;
	public String mPassword;
	/**
	 * src is always sent as "0"; this class has no setter for it.
	 */
	private String mSrc = "0";
	
	public DataHttpUserMobileResetPassword() {
		super(COMMOND);
	}

	
	
	@Override
	public String getEntity() {
		String entity = super.getEntity();
		// The fields follow the base entity in a fixed order: src, mobile, resetId, password. The
		// password goes through encodeSHA256Ex, not as typed.
		entity = entity + "&" + SRC + "=" + mSrc + "&" + MOBILE + "=" + mMobileNumber
				+ "&" + RESET_ID + "=" + mResetId + "&" + PASSWORD + "=" +encodeSHA256Ex(mPassword);
		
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
			mErrorCode = Integer.valueOf(row.getString("errorCode"));
			if (mErrorCode != 0) {
				// msg is read only when errorCode is non-zero.
				mErrorMsg = row.getString("msg");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// A reply that does not parse returns -1. Otherwise the result is 0 whatever the
			// errorCode, and callers read mErrorCode and mErrorMsg for the outcome.
			ret = -1;
		}
		return ret;
	}

}
