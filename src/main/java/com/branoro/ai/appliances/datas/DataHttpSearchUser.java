/*
 * Sends a login account to the user search command and copies the single user record from the
 * reply's result object into public fields. Callers set mLoginAccount, send getEntity's body, then
 * call setResponse and read the fields when it returns 0 and mErrorCode is 0.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpSearchUser extends DataHttpIn {
	private static final long serialVersionUID = -7896273014355046237L;
	private static final String COMMOND = "user/account/search";
	public String mAddress;
	public String mLoginAccount;
	public String mSex;
	public String mNickName;
	public String mMobile;
	public String mPhone;
	public String mEmail;
	public String mAge;
	public String mUserId;


	private static final String LOGIN_ACOUNT="loginAccount";

	public DataHttpSearchUser() {
		super(COMMOND);
	}
	
	@Override
	public String getEntity(){
		StringBuffer entity = new StringBuffer(super.getEntity());
		entity.append("&").append(LOGIN_ACOUNT).append("=").append(mLoginAccount);
		return getEncodeEntity(entity.toString());
	}

	@Override
	public int setResponse(String response) {
        try {
        	JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
        	// A non-numeric errorCode returns -1. A server error still returns 0 and shows only in
        	// mErrorCode and mErrorMsg.
        	mErrorCode = Integer.valueOf(jsonObj.getString("errorCode"));
            if (mErrorCode != 0) {
                mErrorMsg = jsonObj.getString("msg");
            }else{
				JSONObject resultObject=jsonObj.getJSONObject("result");
				// All eight keys are required, and fields are set in this order. For example, if
				// age is missing, mUserId through mSex already hold new values while mAge,
				// mAddress and mPhone keep their old ones, and -1 is returned.
				mUserId=resultObject.getString("id");
				mNickName=resultObject.getString("nickname");
				mMobile=resultObject.getString("mobile");
				mEmail=resultObject.getString("email");
				mSex=resultObject.getString("sex");
				mAge=resultObject.getString("age");
				mAddress=resultObject.getString("address");
				mPhone=resultObject.getString("phone");
            }
        } catch (Exception e) {
        	e.printStackTrace();
            return -1;
        }
        return 0;
	}
}
