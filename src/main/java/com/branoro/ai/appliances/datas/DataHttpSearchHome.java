/*
 * Looks up a home by its number through homegroup/number/search. getEntity sends mHomeNumber. On a
 * zero errorCode, setResponse reads result.homegroup, copies its fields into private members,
 * wraps them in a DataHome and appends it to mHomeList. The private fields exist only to feed that
 * constructor, so callers read results from the list.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.MideaApplication;

import java.util.ArrayList;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpSearchHome extends DataHttpIn {

	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "homegroup/number/search";	// 用家号搜索家

	private static final String HOME_NUMBER = "homegroupNumber";
	
	public String mHomeNumber;	// 家的编号
	/**
	 * Created on the first successful reply and never cleared, so reusing the object adds one
	 * entry per successful call.
	 */
	public ArrayList mHomeList = null;	// 响应
	
	private String mHomeId;//家的ID
	private String mHomeNum;	// 家号
	private String mHomeName;	// 家名称
	private String mHomeDes;
	private String mHomeAdd;
	private String mHomeCor;
	private String mHomeCreateTime;
	
	public DataHttpSearchHome() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		strEntity += "&" + HOME_NUMBER + "=" + mHomeNumber;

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
			} else {
				JSONObject jsonHome = jsonResult.getJSONObject("result")
					.getJSONObject("homegroup");
				
				mHomeId = jsonHome.getString("id");
				mHomeNum = jsonHome.getString("number");
				mHomeName = jsonHome.getString("name");
				mHomeDes = jsonHome.getString("des");
				mHomeAdd = jsonHome.getString("address");
				mHomeCor = jsonHome.getString("coordinate");
				mHomeCreateTime = jsonHome.getString("createTime");
				
				// The id is parsed as a number: "42" becomes 42, while a non-numeric id throws,
				// returns -1 and leaves the list unchanged. The account password comes from
				// getAcountPsw.
				DataHome dataHome = new DataHome(Integer.valueOf(mHomeId).intValue(), mHomeNum,
					mHomeName, mHomeDes, mHomeName, mHomeCor, MideaApplication.getAcountPsw(),
					mHomeAdd, mHomeCreateTime);
				if (mHomeList == null) {
					mHomeList = new ArrayList();
				}
				mHomeList.add(dataHome);
			}
			
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

}
