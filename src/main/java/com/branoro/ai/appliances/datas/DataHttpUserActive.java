/*
 * Sends an email address to the email-activation command and records the server's error code and
 * message; no result body is read.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpUserActive extends DataHttpOut {
	private static final long serialVersionUID = 8760690122397887647L;

	private static final String COMMOND = "user/get/email/active";
	private static final String EMAIL = "email";
	
	public String mEmail;
	
	public DataHttpUserActive() {
		super(COMMOND);
	}
	
	@Override
	public String getEntity(){
		StringBuffer entity = new StringBuffer(super.getEntity());
		entity.append("&").append(EMAIL).append("=").append(mEmail);
		return getEncodeEntity(entity.toString());
	}

	@Override
	public int setResponse(String response) {
        try {
        	JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
        	// Returns -1 only when parsing fails. A return of 0 covers both success and a server
        	// error, which mErrorCode tells apart.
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
