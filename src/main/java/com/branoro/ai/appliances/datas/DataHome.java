/*
 * Carries one home record: its id, naming, address, password, contact and owner details, plus
 * optional lists of members, groups and devices. Each constructor fills a different subset of
 * fields and leaves the rest at 0 or null, so callers can rely only on the fields the chosen
 * constructor sets. getDeviceInfo and getMemberInfo turn the device and member lists into text,
 * and toString prints the core identity fields.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.DataPhrase;

import java.util.ArrayList;

public class DataHome extends DataPhrase
{
	private static final long serialVersionUID = 7193344628756436912L;
	/** 家庭ID。*/
	public	int	mHomeId;
	/** 家庭名称。*/
	public	String	mHomeName;
	/** 家庭描述（对应家庭别名）。*/
	public	String	mHomeDescription;
	/** 角色ID。*/
	public String mRoleId;
	/** 用户ID。*/
	public String mUserId;
	/** 家庭别名。*/
	public	String	mHomeNickName;
	/** 家庭地址。*/
	public	String	mHomeAddress;
	/** 创建时间。*/
	public	String	mHomeCreateTime;
	/** 家庭密码。*/
	public	String	mHomePassword;
	/** 家庭号码。*/
	public	String	mHomeNumber;
	/** 家庭坐标。*/
	public	String	mHomeCoordinate;
	/** 用户邮箱。*/
	public	String	mUserMail;
	/** 用户手机。*/
	public	String	mUserPhone;
	/** 拥有者昵称。*/
	public	String	mPrentName;
	/** 是否是默认家庭。*/
	public String mIsDefault;
	/** 家庭成员列表。*/
	public ArrayList mMemberList = null;
	/** 家庭分组列表。*/
	public ArrayList mGroupList = null;
	/** 家庭设备列表。*/
	public ArrayList mAllDevices = null;

	/**
	 * 构造函数
	 */
	public	DataHome()
	{
	}
	public	DataHome(int homeId, String homeName, String homeDes)	{
		mHomeId	=	homeId;
		mHomeName	=	homeName;
		mHomeDescription	=	homeDes;
	}
	/**
	 * Copies only the id, name, description, nickname, address, creation time and number.
	 * Password, coordinate, contact and owner fields and the three lists stay null in the new
	 * object.
	 */
	public	DataHome(DataHome src)
	{
		mHomeId	=	src.mHomeId;
		mHomeName	=	src.mHomeName;
		mHomeDescription	=	src.mHomeDescription;
		mHomeNickName	=	src.mHomeNickName;
		mHomeAddress	=	src.mHomeAddress;
		mHomeCreateTime	=	src.mHomeCreateTime;
		mHomeNumber	=	src.mHomeNumber;
	}
	public	DataHome(String name, String password, String des, String coordinate, String owner)	{
		mHomeName	=	name;
		mHomePassword	=	password;
		mHomeDescription	=	des;
		mHomeCoordinate	=	coordinate;
	}
	/**
	 * Unlike the other constructors that take a String id, null or an empty string gives id 0
	 * instead of an exception. Any other non-numeric text, such as "12a", still makes parseInt
	 * throw NumberFormatException.
	 */
	public	DataHome(String homeId)	{
		if (homeId != null && !homeId.equals("")) {
			mHomeId	=	Integer.parseInt(homeId);
			
		} else {
			mHomeId = 0;
		}
	}
	public	DataHome(String homeId, String password)	{
		// parseInt throws NumberFormatException for null, "" or non-numeric ids, so callers must
		// pass a valid decimal string here and in the later constructors that parse homeId.
		mHomeId	=	Integer.parseInt(homeId);
		mHomePassword	=	password;
	}
	public	DataHome(String homeId, String name, String des)	{
		mHomeId	=	Integer.parseInt(homeId);
		mHomeName	=	name;
		mHomeDescription	=	des;
	}
	public	DataHome(String homeId, String homeNumber, String name, String des, String address, String coordinate, String time)	{
		mHomeId	=	Integer.parseInt(homeId);
		mHomeNumber	=	homeNumber;
		mHomeName	=	name;
		mHomeAddress	=	address;
		mHomeDescription	=	des;
		mHomeCoordinate	=	coordinate;
		mHomeCreateTime	=	time;
	}
	public	DataHome(String homeId, String name, String password, String description, String coordinate, String owner)	{
		mHomeId				=	Integer.parseInt(homeId);
		mHomeName			=	name;
		mHomePassword	=	password;
		mHomeDescription			=	description;
		mHomeCoordinate	=	coordinate;
	}
	
	public DataHome(int homeId, String number, String name, String des, String nickName, String coordinate,
			String password, String address, String time)
	{
		mHomeId = homeId;
		mHomeName = name;
		mHomeDescription = des;
		mHomeNickName = nickName;
		mHomeAddress=address;
		mHomeCreateTime=time;
		mHomePassword = password;
		mHomeNumber = number;
		mHomeCoordinate = coordinate;
	}
	
	public DataHome(int homeId, String number, String name, String des, String nickName, String coordinate,
			String password, String address, String time, String userMial, String userPhone)
	{
		mHomeId = homeId;
		mHomeName = name;
		mHomeDescription = des;
		mHomeNickName = nickName;
		mHomeAddress=address;
		mHomeCreateTime=time;
		mHomePassword = password;
		mHomeNumber = number;
		mHomeCoordinate = coordinate;
		mUserMail=userMial;
		mUserPhone=userPhone;
	}

	public DataHome(String homeNumber, String name, String des, String nickName, String coordinate,
			String password, String address, String time)
	{
		// No id is taken, so mHomeId stays 0.
		mHomeName = name;
		mHomeDescription = des;
		mHomeNickName = nickName;
		mHomeAddress=address;
		mHomeCreateTime=time;
		mHomePassword = password;
		mHomeNumber = homeNumber;
		mHomeCoordinate = coordinate;
	}
	
	public DataHome(int homeId, String number, String name, String des, String nickName, String coordinate,
			String password, String address, String time, String perentName, String userMial, String userPhone)
	{
		mHomeId = homeId;
		mHomeName = name;
		mHomeDescription = des;
		mPrentName = perentName;
		mUserMail=userMial;
		mHomeNickName = nickName;
		mHomeAddress=address;
		mHomeCreateTime=time;
		mHomePassword = password;
		mHomeNumber = number;
		mHomeCoordinate = coordinate;
		mUserPhone=userPhone;
	}
	
	public String getDeviceInfo()
	{
		// Each element is cast to DataDevice, so a list holding any other type throws
		// ClassCastException. With two devices the result is device0 and the first device's text,
		// then device1 and the second device's text, then the parent's text and a closing >. A
		// null list yields only the parent's text and >.
		StringBuffer	sb	=	new	StringBuffer();
		if(mAllDevices != null)
		{
			for(int i = 0; i < mAllDevices.size(); i++)
			{
				sb.append("device" + i).append(((DataDevice)mAllDevices.get(i)).toString());
			}
		}
		return sb.append(super.toString()).append(">").toString();
	}
	
	public String getMemberInfo()
	{
		// Works like getDeviceInfo but over mMemberList, casting each element to DataUser and
		// labelling the entries member0, member1 and so on.
		StringBuffer	sb	=	new	StringBuffer();
		if(mMemberList != null)
		{
			for(int i = 0; i < mMemberList.size(); i++)
			{
				sb.append("member" + i).append(((DataUser)mMemberList.get(i)).toString());
			}
		}
		return sb.append(super.toString()).append(">").toString();
	}

	public final	String	toString()
	{
		// Final, so subclasses cannot change it. mUserId is printed under the label mPrentId, and
		// none of the three lists are included.
		return	new	StringBuffer().append("DataHome")
			.append("<").append("mHomeId:").append(mHomeId)
			.append(",mHomeName:").append(mHomeName)
			.append(",mHomeDescription:").append(mHomeDescription).append(",mPrentId:").append(mUserId).append(",mPrentName:").append(mPrentName)
			.append(super.toString())
			.append(">").toString();
	}
}
