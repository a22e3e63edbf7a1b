/*
 * Requests a change of the user's email through user/email/modify, sending the password and the
 * new address. The password passes through encodeAES128Ex before joining the body, while the
 * address is appended as given. setResponse logs the raw reply, then parses its error code.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpModifyUserMailbox extends DataHttpIn {

	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "user/email/modify";	// 接口地址：修改用户邮箱：新邮箱、密码

	private static final String PASSWORD = "password";	// 密码
	private static final String NEW_EMAIL = "newEmail";// 新邮箱

	public String mUserId;
	public String mPassword;	// 密码
	public String mNewMail;		// 新邮箱

	
	public DataHttpModifyUserMailbox() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		strEntity += "&" + PASSWORD + "=" + encodeAES128Ex(mPassword);
		strEntity += "&" + NEW_EMAIL + "=" + mNewMail;
		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		Log.i("ModifyEmail", "setResponse："+response);
		try {
			JSONTokener tokenJsonResult = new JSONTokener(response);
			JSONObject jsonResult = (JSONObject) tokenJsonResult.nextValue();

			// A reply that parses returns 0 whatever its errorCode; only parse failures return -1,
			// including a missing msg on a non-zero code.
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
