/*
 * Holds one user's membership in a home: home id, user id, role id and whether this is the user's
 * default home. A second constructor stores a home password in place of the role.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.DataPhrase;

public class DataHomeUser extends DataPhrase {
	private static final long serialVersionUID = -1964195014921760796L;

	/** 家庭ID。*/
	public	int	mHomeId;
	/** 用户ID。*/
	public	int	mUserId;
	/** 角色ID。*/
	public	int	mRoleId;

	
	public	int	mId;
	/** 用户验证号码。*/
	public	String	mAcount;
	/** 家庭密码。*/
	public	String	mHomePsw;
	/** 是否是默认家庭。*/
	public	String	mIsDefault;

	/**
	 * 构造函数
	 */
	public	DataHomeUser()	{
	}

	public	DataHomeUser(int homeId, int userId, int roleId)	{
		mHomeId =	homeId;
		mUserId =	userId;
		mRoleId =	roleId;
	}

	public DataHomeUser(int homeId, int userId, String psw) {
		mHomeId =	homeId;
		mUserId =	userId;
		mHomePsw = psw;
	}



	public	DataHomeUser(String homeId,String userId,String roleId, String isDefault)	{
		// All three ids must be non-null and non-empty; otherwise every field, including
		// isDefault, keeps its default 0 or null. When the check passes, a non-numeric value such
		// as "x1" makes Integer.valueOf throw NumberFormatException.
		if ((homeId != null) && (!homeId.equals(""))
				&& (roleId != null) && (!roleId.equals("")) && (userId != null) && (!userId.equals(""))) {
			mHomeId =	Integer.valueOf(homeId);
			mUserId =	Integer.valueOf(userId);
			mRoleId =	Integer.valueOf(roleId);
			mIsDefault	=	isDefault;
		}//if

	}

	public final	String	toString()
	{
		// mId, mAcount and mHomePsw are left out of the text.
		return	new	StringBuffer().append("DataHomeUser")
			.append("<").append("mHomeId:").append(mHomeId)
			.append(",mUserId:").append(mUserId)
			.append(",mRoleId:").append(mRoleId)
			.append(",mIsDefault:").append(mIsDefault)
			 .append(super.toString())
			.append(">").toString();
	}
	
}
