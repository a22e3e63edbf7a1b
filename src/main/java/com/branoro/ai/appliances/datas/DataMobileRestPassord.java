/*
 * Holds a mobile number, a reset id and a new password as a DataPhrase.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.DataPhrase;

public class DataMobileRestPassord extends DataPhrase{
	private static final long serialVersionUID = 43480323217906072L;
	
	public String mMobile;
	public String mResetId;
	public String mPassword;
	
	public DataMobileRestPassord(){
		super();
		
	}
	
	public DataMobileRestPassord(String mobile,String resetid,String pass){
		super();
		mMobile = mobile;
		mResetId = resetid;
		mPassword = pass;
	}
	
	/**
	 * Prints only whether mResetId and mPassword are null, so neither value reaches a log, while
	 * the mobile number is printed in full.
	 */
	public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("mMobile: ").append(mMobile)
                .append(", mResetId null ?: ").append(mResetId == null)
                .append(", mPassword null ?: ").append(mPassword == null);
 
        return sb.toString();
    }

}
