/*
 * Asks the server to make one home group the user's default by sending its id as homegroupId, and
 * records the server's error code and message.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

/*设置默认家庭*/
public class DataHttpSetDefaultHome extends DataHttpIn {
	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "homegroup/default/set";
	private static final String HOME_ID = "homegroupId";
	
	public String mHomeId;
    public String mUserId;
	
	public DataHttpSetDefaultHome() {
		super(COMMOND);
	}
	
	@Override
	public String getEntity(){
		StringBuffer entity = new StringBuffer(super.getEntity());
		entity.append("&").append(HOME_ID).append("=").append(mHomeId);
		return getEncodeEntity(entity.toString());
	}

	@Override
	public int setResponse(String response) {
        try {
        	JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
        	// A parsing failure returns -1. Otherwise 0 is returned and success is read from
        	// mErrorCode, with mErrorMsg set only when the code is non-zero.
        	mErrorCode = Integer.valueOf(jsonObj.getString("errorCode"));
            if (mErrorCode != 0) {
                mErrorMsg = jsonObj.getString("msg");
            }
        } catch (Exception e) {
        	e.printStackTrace();
            return -1;
        }
        return 0;
	}
}
