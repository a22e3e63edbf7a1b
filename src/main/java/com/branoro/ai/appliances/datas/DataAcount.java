/*
 * Holds a user account's identity and credentials, keeping the raw password alongside an encoded
 * form derived from it. Each constructor fills a different subset of fields. The two-string form
 * sorts one login identifier into mail or phone by pattern. The four-string form also records the
 * login id in a static shared by all instances.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.DataPhrase;
import com.branoro.ai.appliances.utility.MD5Encoder;
import com.branoro.ai.appliances.utility.RegularManager;

public class DataAcount extends DataPhrase
{
	private static final long	serialVersionUID	= -2138685194559446857L;
	
	/**
	 * Static, so every call to the four-string constructor overwrites it for the whole process.
	 */
	public static String		LOGIN_ACOUNT;
	
	public int					mUserId;
	public String				mUserName;
	public String				mUserMail;
	public String				mUserPhone;
	public String				mUserPsw;
	public String				mToken;
	public String				mJDUid;
	public String				mJDNickname;
	public String				mNewPsw;
	public String				mOldPsw;
	public String				mVerifyCode;
	
	public String				mEncodePsw;
	
	public DataAcount()
	{
	}
	
	/**
	 * Copies only id, name, mail, phone and password, and recomputes the encoded password. Token,
	 * verification code, the JD fields and the old and new password fields stay null.
	 */
	public DataAcount(DataAcount da)
	{
		this(da.mUserId, da.mUserName, da.mUserMail, da.mUserPhone, da.mUserPsw);
	}
	
	public DataAcount(int userId, String userName, String userMail, String userPhone, String userPsw)
	{
		mUserId = userId;
		mUserName = userName;
		mUserMail = userMail;
		mUserPhone = userPhone;
		mUserPsw = userPsw;
		// Derived once here, so assigning mUserPsw later does not update mEncodePsw.
		mEncodePsw = MD5Encoder.encode32(mUserPsw);
	}
	
	public DataAcount(int userId, String userName, String userMail, String userPhone, String userPsw, String jdUid, String jdNickname, String token, String verifyCode)
	{
		mUserId = userId;
		mUserName = userName;
		mUserMail = userMail;
		mUserPhone = userPhone;
		mUserPsw = userPsw;
		mJDUid = jdUid;
		mJDNickname = jdNickname;
		mToken = token;
		mVerifyCode = verifyCode;
		mEncodePsw = MD5Encoder.encode32(mUserPsw);
	}
	
	public DataAcount(String userID, String userPsw)
	{
		// Mail is tested before mobile. An identifier that matches neither pattern is stored in
		// neither field, so both stay null.
		if (RegularManager.checkMailRegular(userID))
		{
			mUserMail = userID;
		}
		else if (RegularManager.checkMobileNumber(userID))
		{
			mUserPhone = userID;
		}
		mUserPsw = userPsw;
		mEncodePsw = MD5Encoder.encode32(mUserPsw);
	}
	
	public DataAcount(String loginID, String userID, String userPsw, String gatewaySn)
	{
		LOGIN_ACOUNT = loginID;
		if (RegularManager.checkMailRegular(userID))
		{
			mUserMail = userID;
		}
		else if (RegularManager.checkMobileNumber(userID))
		{
			mUserPhone = userID;
		}
		// Throws NumberFormatException when loginID is not a decimal int; by then LOGIN_ACOUNT has
		// already been set. The gateway serial is kept in mUserName.
		mUserId = Integer.parseInt(loginID);
		mUserPsw = userPsw;
		mUserName = gatewaySn;
	}
	
	@Override
	public final String toString()
	{
		// Lists only the id, name, mail and phone, then the parent's text. Password, token and
		// code fields are not printed.
		StringBuffer sb = new StringBuffer("DataAcount<");
		sb.append("mUserId:");
		sb.append(mUserId);
		sb.append(",");
		sb.append("mUserName:");
		sb.append(mUserName);
		sb.append(",");
		sb.append("mUserMail:");
		sb.append(mUserMail);
		sb.append(",");
		sb.append("mUserPhone:");
		sb.append(mUserPhone);
		sb.append(super.toString());
		sb.append(">");
		return sb.toString();
	}
}
