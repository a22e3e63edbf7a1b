package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpUserRegist extends DataHttpOut {

	private static final long serialVersionUID = 8033895327419866871L;

	private static final String COMMAND = "user/email/register";

	private static final String EMAIL = "email";
	private static final String PASSWORD = "password";
	private static final String NICKNAME = "nickname";

	public String mEmail;
	public String mPassword;
	public String mNickname;
	public String mEmailStatus;

	public String mTestString;

	public DataHttpUserRegist() {
		super(COMMAND);
	}

	@Override
	public String getEntity() {
		String entity = super.getEntity();
		// Order is email, hashed password, nickname. The hash uses encodeSHA256.
		entity = entity + "&" + EMAIL + "=" + mEmail + "&" + PASSWORD + "="
				+ encodeSHA256(mPassword) + "&" + NICKNAME + "=" + mNickname;
		// The entity carries the password hash, so it is not logged
		return getEncodeEntity(entity);
	}

	@Override
	public int setResponse(String response) {
		Log.i("Regist", "setResponse:" + response);
		int ret = 0;
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			JSONObject row = (JSONObject) jsonParser.nextValue();
			// A non-numeric errorCode throws, returns -1, and leaves mErrorCode at its earlier
			// value.
			mErrorCode = Integer.valueOf(row
					.getString("errorCode"));
			if (mErrorCode != 0) {
				mErrorMsg = row.getString("msg");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A reply that does not parse returns -1.
			ret = -1;
		}
		return ret;
	}

}
