/*
 * Pairs a user id with a nickname, both set by the constructor.
 */
package com.branoro.ai.appliances.datas;

public class DataModifyNickname {
	public String mUserid;
	public String mNickname;
	
	public DataModifyNickname(String id, String nick) {
		mUserid = id;
		mNickname = nick;
	}

}
