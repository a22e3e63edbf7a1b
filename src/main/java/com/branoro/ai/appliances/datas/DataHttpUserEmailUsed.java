/*
 * Checks an email address against the email-used command and stores the server's emailStatus
 * number in mEmailStatus.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpUserEmailUsed extends DataHttpOut {
	private static final long serialVersionUID = 6041768999791134197L;

	private static final String COMMOND = "user/email/used";
	private static final String EMAIL = "email";
	
	public String mEmail;
	
	/**
	 * Starts at 0 and keeps its previous value when the server returns an error or parsing fails.
	 */
	public int mEmailStatus;
	
	public DataHttpUserEmailUsed() {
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
        	mErrorCode = Integer.valueOf(jsonObj.getString("errorCode"));
            if (mErrorCode != 0) {
                mErrorMsg = jsonObj.getString("msg");
            } else {
                // emailStatus is read from the top-level object, not from a result object as in
                // the other replies. If it is missing or not a number, -1 is returned.
                mEmailStatus = jsonObj.getInt("emailStatus");
            }
        } catch (Exception e) {
        	e.printStackTrace();
            return -1;
        }
        return 0;
	}
}
