/*
 * The cloud request that carries an invited member's answer. getEntity appends homegroupId,
 * loginAccount and accept to the session and common parameters, then sorts and signs them. The
 * sorted order is accept, homegroupId, loginAccount, reqId, sessionId, stamp, then sign.
 * setResponse only parses the reply's errorCode, and its msg when the code is not 0.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The invited member's answer to a parent's invitation (notice 73210), filled from a
 * DataInviteMemberResponse. Twin of DataHttpParentResponse.
 */
public class DataHttpMemberResponse extends DataHttpIn {
	private static final long serialVersionUID = 2846670158836911524L;
	private static final String TAG = "DataHttpMemberResponse";

	// The command is named nowhere else; this one is chosen. The server then pushes
	// "homegroup/member/add/response" to the parent.
	private static final String COMMOND = "homegroup/member/invite/response";	// 成员应答接口

	private static final String HOME_ID = "homegroupId";
	private static final String PARENT_ACOUNT = "loginAccount";
	private static final String ACCEPT = "accept";

	public String mHomeId;
	public String mParentAcount;	// 发出邀请的家长账号
	public String mAccept;		// 成员应答：同意加入：1，不同意加入：0

	public DataHttpMemberResponse() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		strEntity += "&" + HOME_ID + "=" + mHomeId;
		strEntity += "&" + PARENT_ACOUNT + "=" + mParentAcount;
		strEntity += "&" + ACCEPT + "=" + mAccept;

		// Sorting here means the order of the appends above does not matter.
		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		try {
			JSONTokener tokenJsonResult = new JSONTokener(response);
			JSONObject jsonResult = (JSONObject) tokenJsonResult.nextValue();

			// errorCode is read as a string and then parsed, so a non-numeric code ends in the
			// catch and gives -1.
			mErrorCode = Integer.valueOf(jsonResult.getString("errorCode"));
			if (mErrorCode != 0) {
				mErrorMsg = jsonResult.getString("msg");
			}

			// 0 means the reply was parsed, not that it was accepted; callers must check
			// mErrorCode.
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

}
