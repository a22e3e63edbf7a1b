/*
 * Fetches a home's details by id through homegroup/id/search. mHomeId is sent and kept, since the
 * reply's id is not read back. On a zero errorCode, the homegroup fields from result are copied
 * into the public members for the caller to read.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpSearchHomeAccordingID extends DataHttpIn {

	private static final String COMMOND = "homegroup/id/search";
	private static final String HOME_ID = "homegroupId";//家的ID

	private static final long serialVersionUID = -8985752678207872533L;

	public String mHomeId;//家的ID
	
	public String mHomeNum;	// 家号
	public String mHomeName;	// 家名称
	public String mHomeDes;
	public String mHomeAdd;
	public String mHomeCor;
	public String mHomeCreateTime;
	
	public ArrayList mHomeList = null;

	public DataHttpSearchHomeAccordingID() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		strEntity += "&" + HOME_ID + "=" + mHomeId;

		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		Log.i("SearchHome", "setResponse:"+response);
		try {
			JSONTokener tokenJsonResult = new JSONTokener(response);
			JSONObject jsonResult = (JSONObject) tokenJsonResult.nextValue();

			mErrorCode = Integer.valueOf(jsonResult.getString("errorCode"));
			if (mErrorCode != 0) {
				mErrorMsg = jsonResult.getString("msg");
			} else {
				JSONObject jsonHome = jsonResult.getJSONObject("result")
					.getJSONObject("homegroup");
				
				// Fields are filled in this order, so if a later key is missing, the earlier ones
				// already hold new values when -1 is returned.
				mHomeNum = jsonHome.getString("number");
				mHomeName = jsonHome.getString("name");
				mHomeDes = jsonHome.getString("des");
				mHomeAdd = jsonHome.getString("address");
				mHomeCor = jsonHome.getString("coordinate");
				mHomeCreateTime = jsonHome.getString("createTime");
				
			}
			
			return 0;
		} catch (Exception e) {
			// Failures are logged with their message rather than a stack trace, then -1 is
			// returned.
			Log.i("SearchHome", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!setResponse exception:"+e.getMessage()+"!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		}
		return -1;
	}

}
