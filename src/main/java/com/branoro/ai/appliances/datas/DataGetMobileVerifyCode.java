/*
 * Request data for fetching a verification code for a phone number. mType is stored as given;
 * TYPE_REGIST and TYPE_CHANGE_PASSWORD are the values defined here.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.DataPhrase;

public class DataGetMobileVerifyCode extends DataPhrase {
	private static final long serialVersionUID = -1107103264712512307L;
	public static final String TYPE_REGIST="1";
	public static final String TYPE_CHANGE_PASSWORD="2";
	
	
	public String mPhoneNumber;
	public String mType;
	
	public DataGetMobileVerifyCode(String phone,String type){
		mPhoneNumber=phone;
		mType=type;
	}
	
	public DataGetMobileVerifyCode(){ }
}
