/*
 * Request data pairing a home id with a user id, both stored as passed.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

public class DataGetRoleInfo extends Data {
	private static final long serialVersionUID = 2591535058796601085L;
	public String mHomeId;
	public String mUserId;
	
	public DataGetRoleInfo(String homeId,String userId){
		mHomeId=homeId;
		mUserId=userId;
	}
}
