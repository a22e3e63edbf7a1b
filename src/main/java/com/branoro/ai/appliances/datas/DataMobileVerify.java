/*
 * Holds a mobile number and a verification code, plus a reset id that neither constructor sets.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.DataPhrase;

public class DataMobileVerify extends DataPhrase{
	
	private static final long serialVersionUID = 1741449857024104771L;
	
	public String mMobileNumber;
	public String mVerifyCode;
	public String mResetId;
	
	public DataMobileVerify(){
		super();
		
	}
	
	public DataMobileVerify(String mobile,String vcode){
		super();
		mMobileNumber = mobile;
		mVerifyCode = vcode;
	}
	
	/**
	 * Prints the mobile number and the verification code in full, but leaves out mResetId.
	 */
	public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("mMobileNumber: ").append(mMobileNumber)
                .append(", mVerifyCode: ").append(mVerifyCode);
        return sb.toString();
    }

}
