/*
 * Holds the details of one app version (code, type, name, description, size, frame version, upload
 * time and download URL) and moves them across Android Parcels. writeToParcel writes the eight
 * fields declared here. VersionInfoCreator, exposed through CREATOR, reads them back in the same
 * order into a new instance. toString builds a readable dump that ends with the superclass's own
 * string.
 */
package com.branoro.ai.appliances.datas;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.ai.appliances.data.DataPhrase;

public class DataVersionInfo extends DataPhrase implements Parcelable {


    private static final long serialVersionUID = 1529044030943982742L;
    public int mVersionCode;
    public String mAppType;
    public String mVersionName;
    public String mDes;
    public String mSize;
    public String mFrameVersion;
    public String mUploadTime;
    public String mUrl;

    public DataVersionInfo() {

    }

    /**
     * Leaves the five other string fields null. Parcel.writeString accepts null, so such an
     * instance can still be parcelled.
     */
    public DataVersionInfo(int code,String appType,String name)
    {
        this.mVersionCode = code;
        this.mAppType = appType;
        this.mVersionName = name;
    }

    public DataVersionInfo(int code,String appType,String name,String des,String size,String frameVersion,String upTime,String url){
        this.mVersionCode = code;
        this.mAppType = appType;
        this.mVersionName = name;
        this.mDes = des;
        this.mSize = size;
        this.mFrameVersion = frameVersion;
        this.mUploadTime = upTime;
        this.mUrl = url;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public final String toString()
    {
        return new StringBuffer().append("DataVersionInfo<")
                .append("mVersionCode")
                .append(this.mVersionCode)
                .append(",mAppType:")
                .append(this.mAppType)
                .append(",mVersionName:")
                .append(this.mVersionName)
                .append(",mDes:").append(this.mDes)
                .append(",mSize:").append(this.mSize)
                .append(",mFrameVersion:").append(this.mFrameVersion)
                .append(",mUploadTime:").append(this.mUploadTime)
                .append(",mUrl:").append(this.mUrl)
                .append(super.toString())
                .append(">").toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match VersionInfoCreator.createFromParcel. Adding,
        // removing or reordering a field here without the same change there shifts every later
        // read.
        dest.writeInt(mVersionCode);
        dest.writeString(mAppType);
        dest.writeString(mVersionName);
        dest.writeString(mDes);
        dest.writeString(mSize);
        dest.writeString(mFrameVersion);
        dest.writeString(mUploadTime);
        dest.writeString(mUrl);
    }

    /**
     * Android finds the creator through this exact public static field name when unparcelling. It
     * is a raw Creator, so createFromParcel returns Object and callers must cast.
     */
    public static final Parcelable.Creator CREATOR = new VersionInfoCreator();

}
