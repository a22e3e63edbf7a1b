/*
 * Links one device to a group within a home through home id, group id and device id, and can be
 * passed between Android components as a Parcelable. Nothing here sets mId, so it stays 0 unless
 * assigned directly.
 */
package com.branoro.ai.appliances.datas;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.ai.appliances.data.DataPhrase;

public class DataHomeGroupDevice extends	DataPhrase	implements	Parcelable {
    private static final long serialVersionUID = -8407850244686078610L;
    /** ID。*/
    public	int	mId;
    /** 家庭id。*/
    public	int	mHomeId;
    /** 家庭分组id。*/
    public	int	mGroupId;
    /** 设备id。*/
    public	String	mDeviceId;

    public static final Parcelable.Creator CREATOR = new	HomeGroupDeviceCreator();

    /**
     * 构造函数
     */
    public	DataHomeGroupDevice() {
    }

    public	DataHomeGroupDevice(int homeId, int groupId, String deviceId)	{
        mHomeId         = homeId;
        mGroupId        = groupId;
        mDeviceId 	= deviceId;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final	String	toString()
    {
        return	new	StringBuffer().append("DataGroup")
                .append("<").append("mId:").append(mId)
                .append(",mHomeId:").append(mHomeId)
                .append(",mGroupId:").append(mGroupId)
                .append(",mDeviceId:").append(mDeviceId)
                 .append(super.toString())
                .append(">").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in the order mId, mHomeId, mGroupId, mDeviceId. The CREATOR must read
        // them back in this same order, so adding or moving a field here needs the matching change
        // there, or values land in the wrong fields.
        parcel.writeInt(mId);
        parcel.writeInt(mHomeId);
        parcel.writeInt(mGroupId);
        parcel.writeString(mDeviceId);
    }
}
