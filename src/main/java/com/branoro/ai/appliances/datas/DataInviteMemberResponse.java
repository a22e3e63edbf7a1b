/*
 * Holds a home id, an int access value and a parent account string as a Data object. The
 * no-argument constructor leaves them null and 0.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

public class DataInviteMemberResponse extends Data{
	private static final long serialVersionUID = -2138685194559446857L;
	public String mHomeId;
	public int mAccess;
	public String mParentAcount;
	
	public DataInviteMemberResponse(){
		super();
		
	}
	
	public DataInviteMemberResponse(String homeid,int access,String acount){
		super();
		mHomeId = homeid;
		mAccess = access;
		mParentAcount = acount;
	}
}
