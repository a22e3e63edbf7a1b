/*
 * Searches users by nickname and turns each entry of the reply's result list into a DataUser
 * collected in mDataUserList. The private fields are per-entry scratch values that are overwritten
 * on each loop pass, and only the list and the search term are public.
 */
package com.branoro.ai.appliances.datas;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpSearchUserAccordingNickname extends DataHttpIn {
	private static final long serialVersionUID = -7896273014355046237L;
	private static final String COMMOND = "user/nickname/search";
	
	public String mNickname;
	
	/**
	 * Null until a reply with at least one entry is parsed, and not cleared here, so repeated
	 * successful calls append.
	 */
	public ArrayList mDataUserList=null;
	
	private String mUserId;
	private String mNickName;
	private String mSex;
	private String mAddress;
	private String mMobile;
	private String mPhone;
	private String mEmail;
	private String mAge;
	
	
	private static final String NICK_NAME="nickname";
	
	public DataHttpSearchUserAccordingNickname() {
		super(COMMOND);
	}
	
	@Override
	public String getEntity(){
		StringBuffer entity = new StringBuffer(super.getEntity());
		entity.append("&").append(NICK_NAME).append("=").append(mNickname);
		return getEncodeEntity(entity.toString());
	}

	@Override
	public int setResponse(String response) {
        try {
        	JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
        	mErrorCode = Integer.valueOf(jsonObj.getString("errorCode"));
            if (mErrorCode != 0) {
                mErrorMsg = jsonObj.getString("msg");
            }else{
				JSONObject resultObject=jsonObj.getJSONObject("result");
				// The reply key is nickName with a capital N, while the request parameter is
				// nickname. A failure on entry i returns -1 but keeps entries 0 to i-1 in the
				// list.
				JSONArray list=resultObject.getJSONArray("list");
				for(int i=0;i<list.length();i++)    
				 {  
				     JSONObject inner=list.getJSONObject(i);
				     // phone, email and mobile are optional and stay null when absent. sex, address,
				     // nickName, age and userId are required, and a missing one makes the call
				     // return -1.
				     mPhone=mEmail=mMobile=null;
				     if (inner.has("phone")) {
						mPhone=inner.getString("phone");
					}
				     mSex=inner.getString("sex");
				     mAddress=inner.getString("address");
				     if (inner.has("email")) {
						mEmail=inner.getString("email");
					}
				     mNickName=inner.getString("nickName");
				     mAge=inner.getString("age");
				     
				     mUserId=inner.getString("userId");
				     
				     if (inner.has("mobile")) {
				    	 mMobile=inner.getString("mobile");
					}
				     
				     // The second, third and last arguments are passed as empty strings, and
				     // absent optional fields arrive as null.
				     DataUser dataUser=new DataUser(mUserId, "", "", mNickName, mAge, mSex, mAddress, mMobile, mPhone, mEmail, "");
				     if(mDataUserList==null){
				    	 mDataUserList=new ArrayList();
				     }
				     mDataUserList.add(dataUser);
				 }
            }
        } catch (Exception e) {
        	e.printStackTrace();
            return -1;
        }
        return 0;
	}
}
