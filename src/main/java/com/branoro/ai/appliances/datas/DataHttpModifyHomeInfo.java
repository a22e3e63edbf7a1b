/*
 * Builds the form body for the homegroup/info/modify request and parses its JSON reply. getEntity
 * appends five home fields after the parent's pairs and hands the string to getEncodeEntity.
 * setResponse fills mErrorCode, and also mErrorMsg when that code is non-zero.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpModifyHomeInfo extends DataHttpIn {

	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "homegroup/info/modify";	// 接口地址：修改家的基础信息

	private static final String HOME_ID = "homegroupId";// 家的ID
	private static final String NAME = "name";
	private static final String DESCRIPTION = "des";
	private static final String ADDRESS = "address";
	private static final String COORDINATE = "coordinate";

	
	public String mHomeId;//家的ID
	public String mName;
	public String mDescription;
	public String mAddress;
	/**
	 * Sent as is unless the caller replaces it before getEntity runs.
	 */
	public String mCoordinate = "10,10";		// 家的坐标{10，10}

	
	public DataHttpModifyHomeInfo() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		// Pairs follow the parent's fields in this order, and a field left null is appended as the
		// text null.
		strEntity += "&" + HOME_ID + "=" + mHomeId;
		strEntity += "&" + NAME + "=" + mName;
		strEntity += "&" + DESCRIPTION + "=" + mDescription;
		strEntity += "&" + ADDRESS + "=" + mAddress;
		strEntity += "&" + COORDINATE + "=" + mCoordinate;

		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		Log.i("ModifyHomeInfo", "setResponse:"+response);
		try {
			JSONTokener tokenJsonResult = new JSONTokener(response);
			JSONObject jsonResult = (JSONObject) tokenJsonResult.nextValue();

			// A return of 0 only means the reply parsed, so callers must still read mErrorCode. A
			// reply that is not a JSON object, or has a non-numeric errorCode, reaches the catch
			// and yields -1.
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
