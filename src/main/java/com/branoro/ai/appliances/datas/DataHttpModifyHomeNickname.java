/*
 * Sends a new nickname for one home via homegroup/nickname/modify and records the server's error
 * code from the reply. mHomeId and mHomeNickname must be set before getEntity, which appends them
 * after the parent's pairs.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpModifyHomeNickname extends DataHttpIn {

	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "homegroup/nickname/modify";	// 接口地址：修改家的昵称

	private static final String HOME_ID = "homegroupId";// 家的ID
	private static final String HOME_NICKNAME = "homegroupNickname";

	public String mHomeId;//家的ID
	public String mHomeNickname;

	
	public DataHttpModifyHomeNickname() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		strEntity += "&" + HOME_ID + "=" + mHomeId;
		strEntity += "&" + HOME_NICKNAME + "=" + mHomeNickname;
		
		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		try {
			JSONTokener tokenJsonResult = new JSONTokener(response);
			JSONObject jsonResult = (JSONObject) tokenJsonResult.nextValue();

			// Example: {"errorCode":"0"} gives mErrorCode 0 and returns 0, while {"errorCode":"5"}
			// without msg throws on getString, so -1 is returned with mErrorCode already set to 5.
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
