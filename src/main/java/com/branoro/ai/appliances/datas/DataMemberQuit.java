/*
 * Holds an account string and a home number string as a DataPhrase, and the no-argument
 * constructor leaves both null.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.DataPhrase;

public class DataMemberQuit extends DataPhrase{

	private static final long serialVersionUID = 9029647043288604131L;
	public String mAcount;
	public String mHomeNum;
	
	public DataMemberQuit() {
		super();
	}
	
	public DataMemberQuit(String acount, String  homenum) {
		super();
		mAcount = acount;
		mHomeNum = homenum;
	}

}
