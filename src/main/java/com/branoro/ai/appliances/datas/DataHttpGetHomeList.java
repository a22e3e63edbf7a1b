/*
 * Fetches the user's home groups under the homegroup/list/get command and builds a DataHome for
 * each entry. The request body is just the base entity passed through getEncodeEntity. setResponse
 * reads each list entry and marks it as default when isDefault equals "1". Default homes are kept
 * at the front of mHomeList.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpGetHomeList extends DataHttpIn {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private static final long serialVersionUID = -7896273014355046237L;
	private static final String COMMOND = "homegroup/list/get";
	/**
	 * isDefault is compared with this text exactly, so any other value, such as "true", counts as
	 * not default.
	 */
	private static final String DEFAULT_HOME= "1";
	/**
	 * Homes are appended on every successful parse and never cleared here, so repeated calls on
	 * one object accumulate entries.
	 */
	public ArrayList mHomeList = new ArrayList();
	public String mUserId;

	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	public DataHttpGetHomeList() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String entity = getEncodeEntity(super.getEntity());
		Log.i("HomeList", "加密后的串为：" + entity);
		return entity;
	}

	@Override
	public int setResponse(String response) {
		Log.i("HomeList", "response=" + response);
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			JSONObject responseJson = (JSONObject) jsonParser.nextValue();
			mErrorCode = Integer.valueOf(responseJson.getString("errorCode"));
			if (mErrorCode == 0) {
				JSONObject resultJson = responseJson.getJSONObject("result");
				JSONArray jsonArr = resultJson.getJSONArray("list");
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObject = jsonArr.getJSONObject(i);
					String id = jsonObject.getString("id");
					String number = jsonObject.getString("number");
					String isDefault = jsonObject.getString("isDefault");
					String name = jsonObject.getString("name");
					String des = jsonObject.getString("des");
					String createTime = jsonObject.getString("createTime");
					String roleId=jsonObject.getString("roleId");
					// The id must parse as an int; a non-numeric id throws NumberFormatException
					// and returns -1. Four of the constructor fields are passed as empty strings.
					DataHome dataHome = new DataHome(Integer.parseInt(id),number, name, des, "", "", "","", createTime);
					dataHome.mRoleId=roleId;
					Log.i("HomeList", "response,DataHome.homeId="+dataHome.mHomeId);
					if (isDefault.equals(DEFAULT_HOME)) {
						dataHome.mIsDefault = "true";
					}else {
						dataHome.mIsDefault = "false";
						Log.i("HomeList", "home.mIsDefault =" + dataHome.mIsDefault);
					}
					
					// 默认家庭放在列表首位
					if (isDefault.equals(DEFAULT_HOME)) {
						// Inserting at index 0 puts a default home first. With two defaults, the
						// later one ends up ahead: defaults A then B give [B, A, ...].
						mHomeList.add(0, dataHome);
					} else {
						mHomeList.add(dataHome);
					}
				}
			} else {
				mErrorMsg = responseJson.getString("msg");
			}

		} catch (Exception e) {
			// An exception returns -1. Homes added before the failure stay in mHomeList.
			Log.i("HomeList", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!setResponse Exception:" + e.getMessage()+"!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			return -1;
		}
		return 0;
	}

}
