/*
 * Refreshes the session through user/session/update, sending only the parent's pairs, encoded by
 * getEncodeEntity. The reply always sets mErrorCode and sets mErrorMsg only for a non-zero code,
 * and -1 is returned when parsing throws.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpRefreshSession extends DataHttpIn {

	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "user/session/update";	// 接口地址：刷新会话

	
	public DataHttpRefreshSession() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse (String response) {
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
