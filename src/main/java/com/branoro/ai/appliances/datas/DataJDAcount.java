/*
 * Groups a uid, nickname, username, account and password as a DataPhrase, and the five-argument
 * constructor assigns them in that order.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.DataPhrase;

public class DataJDAcount extends DataPhrase{
	private static final long serialVersionUID = -2138685194559446857L;
	/**
	 * Static and not final, so one value is shared by all instances; nothing in this class assigns
	 * it.
	 */
	public static String LOGIN_ACOUNT;
	
	public String mJDUid;
	public String mJDNickname;
	public String mJDUsername;
	public String mJDAccount;
	public String mJDpassword;
	
	public DataJDAcount(){
		super();
		
	}
	
	public DataJDAcount(String mid,String nick,String name,String Acount ,String password ){
		super();
		mJDUid = mid;
		mJDNickname = nick;
		mJDUsername = name;
		mJDAccount = Acount;
		mJDpassword = password;
	}
	
}
