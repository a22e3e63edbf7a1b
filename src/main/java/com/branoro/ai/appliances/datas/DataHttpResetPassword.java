/*
 * Requests a password reset for a login account through user/password/email/reset. Because it is
 * built on DataHttpOut, its body starts with DataHttpOut's pairs, including the fixed appId, then
 * adds loginAccount and a fixed src of 0. getEncodeEntity encodes the result, and setResponse logs
 * the reply and parses the error code.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpResetPassword extends DataHttpOut {

	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "user/password/email/reset";

	private static final String LOGIN_ACOUNT = "loginAccount";// 邮箱、手机
	private static final String SRC = "src";

	public String mLoginAcount;//邮箱、手机



	public DataHttpResetPassword() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		strEntity += "&" + LOGIN_ACOUNT + "=" + mLoginAcount;
		strEntity += "&" + SRC + "=0";

		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		Log.i("ForgetPassword", "setResponse:"+response);
		try {
			JSONTokener tokenJsonResult = new JSONTokener(response);
			JSONObject jsonResult = (JSONObject) tokenJsonResult.nextValue();

			// A non-zero code also requires msg; without it getString throws and -1 is returned
			// even though mErrorCode was already set.
			mErrorCode = Integer.valueOf(jsonResult.getString("errorCode"));
			if (mErrorCode != 0) 
			{
				mErrorMsg = jsonResult.getString("msg");
			}

		
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

}
