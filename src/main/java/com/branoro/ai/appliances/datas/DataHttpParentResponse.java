/*
 * Sends a parent's answer to a request to join a home via homegroup/member/join/response. The home
 * id, the applicant's user id and the accept flag are appended after the parent's pairs.
 * setResponse parses the error code and, when it is non-zero, the message.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpParentResponse extends DataHttpIn {
	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "homegroup/member/join/response";	// 家长应答接口

	private static final String HOME_ID = "homegroupId";
	private static final String USER_ID = "userId";
	private static final String ACCEPT = "accept";

	public String mHomeId;
	public String mUserId;		// 申请加入家庭的用户户ID
	public String mAccept;		// 家长应答：同意加入：1，不同意加入：0

	
	public DataHttpParentResponse() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		strEntity += "&" + HOME_ID + "=" + mHomeId;
		strEntity += "&" + USER_ID + "=" + mUserId;
		// mAccept is sent exactly as set, and nothing here checks it against the two values listed
		// on its field.
		strEntity += "&" + ACCEPT + "=" + mAccept;

		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		try {
			JSONTokener tokenJsonResult = new JSONTokener(response);
			JSONObject jsonResult = (JSONObject) tokenJsonResult.nextValue();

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
