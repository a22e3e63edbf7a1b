/*
 * Holds a home id, a member id and an access value as strings in a Data object. Unlike
 * DataInviteMemberResponse, access is kept as text here.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

public class DataParentResponse extends Data{
	private static final long serialVersionUID = -2138685194559446857L;
	public String mHomeId;
	public String mMemberId;
	public String mAccess;
	
	public DataParentResponse(){
		super();
		
	}
	
	public DataParentResponse(String homeid,String id,String access){
		super();
		mHomeId = homeid;
		mMemberId = id;
		mAccess = access;
	}
}
