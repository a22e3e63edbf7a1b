/*
 * Sends only the nickname to user/info/modify, the same command DataHttpModifyUserInfo uses for
 * the full profile, and parses the error code from the reply.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpModifyUserNickname extends DataHttpIn {

	private static final long serialVersionUID = -8651169705811938841L;

	private static final String COMMOND = "user/info/modify";	// 接口地址：修改用户基础信息

	private static final String NICK_NAME = "nickname";// 昵称


	
	public String mNickname;	// 昵称


	
	public DataHttpModifyUserNickname() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		// Only the nickname is appended, so the body carries nothing beyond the parent's pairs and
		// this one field.
		strEntity += "&" + NICK_NAME + "=" + mNickname;

		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		
		try {
			JSONTokener tokenJsonResult = new JSONTokener(response);
			JSONObject jsonResult = (JSONObject) tokenJsonResult.nextValue();

			mErrorCode = Integer.valueOf(jsonResult.getString("errorCode"));
			// mErrorMsg is left untouched when the code is 0, so it keeps any text from earlier
			// use of this object.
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
