/*
 * Fetches the members of one home group under the homegroup/member/get command and stores each one
 * as a DataUser in mUserList. getEntity adds mHomeId to the base entity and passes the string to
 * getEncodeEntity. setResponse reads userId, nickname and roleId from every entry, plus email and
 * mobile when present, then logs the whole list.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpGetHomeMember extends DataHttpIn {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private static final long serialVersionUID = -7896273014355046237L;
	private static final String TAG = "DataHttpGetHomeMember";
	private static final String COMMOND = "homegroup/member/get";
	public String mHomeId;
	public ArrayList mUserList = new ArrayList();
	/**
	 * 请求报文中的homeId变量名
	 */
	private static final String HOME_ID = "homegroupId";

	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	public DataHttpGetHomeMember() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.getEntity());
		sb.append("&").append(HOME_ID).append("=").append(mHomeId);
		return getEncodeEntity(sb.toString());
	}

	@Override
	public int setResponse(String response) {
		int code = -1;
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			JSONObject responseJson = (JSONObject) jsonParser.nextValue();
			mErrorCode = Integer.valueOf(responseJson.getString("errorCode"));
			if (mErrorCode == 0) {
				JSONObject resultJson = responseJson.getJSONObject("result");
				JSONArray jsonArr = resultJson.getJSONArray("list");
				// The list is public and can be set to null from outside, so it is recreated
				// before adding. Otherwise existing entries are kept and new ones are appended
				// after them.
				if (mUserList==null) {
					mUserList=new ArrayList();
				}
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject user = jsonArr.getJSONObject(i);
					DataUser dataUser = new DataUser();
					dataUser.mUserId=user.getString("userId");
					// email and mobile are optional and stay unset when absent. A missing userId,
					// nickname or roleId throws and returns -1, keeping the users already added.
					if(user.has("email")){
						dataUser.mEmail=user.getString("email");
					}
					if(user.has("mobile")){
						dataUser.mMobile=user.getString("mobile");
					}
					dataUser.mNickName=user.getString("nickname");
					dataUser.mRoleId=user.getString("roleId");
					mUserList.add(dataUser);
				}
				Log.i(TAG, "print member list");
				// This loop logs every entry in the list, including any that were there before
				// this call.
				for (int i = 0; i < mUserList.size(); i++) {
					Log.i(TAG, "user[" + i + "]: " + mUserList.get(i));
				}

			} else {
				mErrorMsg = responseJson.getString("msg");
			}
			code = 0;

		} catch (Exception e) {
			Log.d(TAG, "JSON Parse exception");
			e.printStackTrace();
			code = -1;
		}
		return code;
	}

}
