/*
 * Holds a user profile: id, role, names, age, sex, contact details and registration time, plus old
 * and new password fields. The constructors fill different subsets and leave the rest null.
 * toString prints the profile, and writeToParcel flattens eleven of the string fields for
 * Android's Parcel.
 */
package com.branoro.ai.appliances.datas;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.ai.appliances.data.DataPhrase;

public class DataUser extends DataPhrase implements Parcelable {
    private static final long serialVersionUID = 9103225010612590942L;
    public String mUserId;
    public String mRoleId;
    public String mOldPsw;
    public String mNewPsw;
    public String mName;
    public String mNickName;
    public String mAge;
    public String mSex;
    public String mAddress;
    public String mEmail;
    public String mMobile;
    public String mPhone;
    public String mRegisterTime;

    public DataUser() {
        super();
    }

    public DataUser(String userId) {
        super();
        mUserId = userId;
    }

    public DataUser(String userId, String roleId) {
        super();
        mUserId = userId;
        mRoleId= roleId;
    }


    /**
     * Fills only profile fields, leaving mUserId, mRoleId and the contact fields null.
     */
    public DataUser(String name, String nickName, String age, String sex, String address) {
        super();
        mName = name;
        mNickName = nickName;
        mAge = age;
        mSex = sex;

        mAddress = address;
    }
    /**
     * Sex comes before age and nickName here, and email before mobile, unlike the next
     * constructor. Callers must match this order exactly because every parameter is a String.
     * mRoleId and mRegisterTime stay null.
     */
    public DataUser(String userId, String name, String sex, String age, String nickName, String address, String email, String mobile, String phone) {
        super();
        mUserId = userId;
        mName = name;
        mSex = sex;
        mAge = age;
        mNickName = nickName;
        mAddress = address;
        mEmail = email;
        mMobile = mobile;
        mPhone = phone;
    }

    /**
     * Takes every field except the two passwords, in a different order: nickName before age and
     * sex, and mobile and phone before email.
     */
    public DataUser(String userId, String roleId ,String name, String nickName, String age, String sex, String address, String mobile,
                    String phone, String email, String registerTime) {
        super();
        mUserId = userId;
        mRoleId = roleId;
        mName = name;
        mNickName = nickName;
        mAge = age;
        mSex = sex;
        mAddress = address;
        mMobile = mobile;
        mPhone = phone;
        mEmail = email;
        mRegisterTime = registerTime;
    }

    @Override
	public final String toString(){
		StringBuffer sb = new StringBuffer();
        sb.append("DataUser");
		sb.append("<");
        sb.append("mUserId").append(mUserId);
        sb.append(",mRoleId:").append(mRoleId);
        sb.append(",mName:").append(mName);
        sb.append(",mNickName:").append(mNickName);
        sb.append(",mAge:").append(mAge);
        sb.append(",mSex:").append(mSex);
        sb.append(",mAddress:").append(mAddress);
        sb.append(",mMobile:").append(mMobile);
        sb.append(",mPhone:").append(mPhone);
        sb.append(",mEmail:").append(mEmail);
		sb.append(super.toString());
		sb.append(">");
		return sb.toString();
	}

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    // 写数据进行保存
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes eleven strings in a fixed order that a reader must follow. mOldPsw and mNewPsw
        // are not written.
        parcel.writeString(mUserId);
        parcel.writeString(mRoleId);
        parcel.writeString(mName);
        parcel.writeString(mNickName);
        parcel.writeString(mAge);
        parcel.writeString(mSex);
        parcel.writeString(mAddress);
        parcel.writeString(mMobile);
        parcel.writeString(mPhone);
        parcel.writeString(mEmail);
        parcel.writeString(mRegisterTime);
    }

    public static final Creator CREATOR = new UserCreator();


}
