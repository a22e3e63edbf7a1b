/*
 * Builds the logout request for the user/logout command and reads the server's JSON reply.
 * getEntity adds no fields and only passes the inherited entity through getEncodeEntity.
 * setResponse stores errorCode, and msg when errorCode is nonzero.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpUserLogout extends DataHttpIn {

	private static final long serialVersionUID = -125376445484320518L;

	private static final String COMMOND = "user/logout";

	public DataHttpUserLogout() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		return getEncodeEntity(super.getEntity());
	}

	@Override
	public int setResponse(String response) {
		Log.i("Logout", "setResponse:" + response);
		int ret = 0;
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			JSONObject row = (JSONObject) jsonParser.nextValue();
			mErrorCode = Integer.valueOf(row.getString("errorCode"));
			if (mErrorCode != 0) {
				mErrorMsg = row.getString("msg");
			} else {
				// sSessionId is static, so clearing it on a successful logout is seen by every
				// DataHttpIn instance.
				DataHttpIn.sSessionId = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Only a failure to parse returns -1, and a nonzero errorCode still returns 0.
			ret = -1;
		}
		return ret;
	}

}
