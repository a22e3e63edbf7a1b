/*
 * Builds the user/info/modify request from five profile fields and parses the reply's error code.
 * The caller fills the public fields, calls getEntity to get the encoded body, then passes the
 * server's text to setResponse.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpModifyUserInfo extends DataHttpIn {

	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "user/info/modify";	// 接口地址：修改用户基础信息

	private static final String NICK_NAME = "nickname";// 昵称
	private static final String SEX = "sex";
	private static final String AGE = "age";
	private static final String ADDRESS = "address";
	private static final String PHONE = "phone";

	
	public String mNickname;	// 昵称
	public String mSex;			// 性别
	public String mAge;			// 年龄
	public String mAddress;		// 居住地
	public String mPhone;		// 手机号码

	
	public DataHttpModifyUserInfo() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		// All five fields are always sent, so one left null goes out as the text null rather than
		// being omitted.
		strEntity += "&" + NICK_NAME + "=" + mNickname;
		strEntity += "&" + SEX + "=" + mSex;
		strEntity += "&" + AGE + "=" + mAge;
		strEntity += "&" + ADDRESS + "=" + mAddress;
		strEntity += "&" + PHONE + "=" + mPhone;

		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		try {
			JSONTokener tokenJsonResult = new JSONTokener(response);
			JSONObject jsonResult = (JSONObject) tokenJsonResult.nextValue();

			// getString also accepts a numeric errorCode and returns it as text before
			// Integer.valueOf parses it, and msg is read only when the code is non-zero.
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
