/*
 * Builds the request for a home-group search by name and turns the server's JSON reply into
 * DataHome objects. A caller sets mHomeName, calls getEntity to get the encoded request body, then
 * passes the server's text to setResponse and reads mHomeList. setResponse copies each array entry
 * into the private scratch fields, builds one DataHome from them and appends it, so after the loop
 * those fields hold only the last entry.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpSearchHomeAccordingName extends DataHttpIn {
	private static final long serialVersionUID = -7896273014355046237L;
	private static final String COMMOND = "homegroup/name/search";
	private static final String HOME_NAME="homegroupName";
	
	/**
	 * Sent as homegroupName; after a successful parse it holds the name of the last home in the
	 * reply instead of the searched value.
	 */
	public String mHomeName;
	
	/**
	 * Stays null until a reply with at least one home is parsed, and is not cleared here, so a
	 * second successful setResponse appends to the earlier results.
	 */
	public ArrayList mHomeList=null;
	
    private String mHomeId;
	private String mHomeNum;
	private String mHomeAdd;
	private String mHomeCor;
	private String mHomeCreateTime;
	private String mHomeDes;
	
	private String mUserEmail;
	private String mUserMobile;
	private String mUserNickname;

	public DataHttpSearchHomeAccordingName() {
		super(COMMOND);
	}
	
	@Override
	public String getEntity() {
		StringBuffer entity = new StringBuffer(super.getEntity());
		entity.append("&").append(HOME_NAME).append("=").append(mHomeName);
		return getEncodeEntity(entity.toString());
	}

    @Override
    public int setResponse(String response) {
    	Log.i("SearchHome","setResponse:"+response);
        try {
            
        	JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
        	// errorCode arrives as a string, and a non-numeric value throws and ends in -1. The
        	// return value reports only whether parsing succeeded: a server error with a readable
        	// msg still returns 0, so callers must check mErrorCode.
        	mErrorCode = Integer.valueOf(jsonObj.getString("errorCode"));
            if (mErrorCode != 0) {
                mErrorMsg = jsonObj.getString("msg");
            }
            else{
                JSONObject resultObject = jsonObj.getJSONObject("result");
                JSONArray homegroup = resultObject.getJSONArray("homegroup");
                for(int i=0;i<homegroup.length();i++)    				 
                {
                	JSONObject inner = homegroup.getJSONObject(i);
        			mHomeId=inner.getString("id");
        			mHomeNum=inner.getString("number");
        			mHomeName=inner.getString("name");
        			mHomeDes=inner.getString("des");
        			mHomeAdd=inner.getString("address");
        			mHomeCor=inner.getString("coordinate");
        			mHomeCreateTime=inner.getString("createTime");
        			
        			// The creator's email, mobile and nickname are optional and stay null when absent.
        			mUserEmail=mUserMobile=mUserNickname=null;
        			if (inner.has("creatorEmail")) {
        				mUserEmail=inner.getString("creatorEmail");
        			}
        			if (inner.has("creatorMobile")) {
        				mUserMobile=inner.getString("creatorMobile");
        			}
        			if (inner.has("creatorNickname")) {
        				mUserNickname=inner.getString("creatorNickname");
        			}
			        
        			// The id must parse as an int. If it does not, -1 is returned, but homes built
        			// from earlier entries stay in mHomeList. Two constructor arguments are passed
        			// as empty strings.
        			DataHome dataHome =new DataHome(Integer.parseInt(mHomeId), mHomeNum, mHomeName, mHomeDes, "", mHomeCor, "", mHomeAdd, mHomeCreateTime, mUserEmail, mUserMobile);
        			dataHome.mPrentName = mUserNickname;

					if(mHomeList==null){
						mHomeList =new ArrayList();
					}
					mHomeList.add(dataHome);
                }
            }           
        } catch (Exception e) {
        	Log.i("SearchHome","!!!!!!!!!!!!!!!!!!!!!!!!!!!!setResponse exception:"+e.getMessage()+"!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

            return -1;
        }

        return 0;
    }
}
