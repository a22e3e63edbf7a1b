/*
 * Changes the user's password through user/password/modify. getEntity runs both the old and new
 * passwords through encodeAES128Ex and appends them after the parent's pairs. setResponse logs the
 * raw reply and parses the error code into mErrorCode and mErrorMsg.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpModifyUserPassword extends DataHttpIn {

	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "user/password/modify";	// 接口地址：修改用户密码

	private static final String OLD_PSW = "oldPassword";
	private static final String NEW_PSW = "newPassword";

	public String mUserId;
	public String mOldPassword;	
	public String mNewPassword;

	
	public DataHttpModifyUserPassword() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		strEntity += "&" + OLD_PSW + "=" + encodeAES128Ex(mOldPassword);
		strEntity += "&" + NEW_PSW + "=" + encodeAES128Ex(mNewPassword);

		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		Log.i("DataHttpModifyUserPassword", "setResponse:"+response);
		try {
			JSONTokener tokenJsonResult = new JSONTokener(response);
			JSONObject jsonResult = (JSONObject) tokenJsonResult.nextValue();

			// As with the other replies here, 0 means the reply parsed rather than that it was
			// accepted; the server's verdict is in mErrorCode.
			mErrorCode = Integer.valueOf(jsonResult.getString("errorCode"));
			if (mErrorCode != 0) {
				mErrorMsg = jsonResult.getString("msg");
			}
			
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

}
