/*
 * Request data naming a member account to delete, together with the home number it belongs to.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.DataPhrase;

public class DataDeleteMember extends DataPhrase {
	private static final long serialVersionUID = -1623818818165538506L;
	public String mMemberAcount;
	public String mHomeNum;
	
	public DataDeleteMember(String homeNum,String memberAcount){
		mHomeNum=homeNum;
		mMemberAcount=memberAcount;
	}
}
