/*
 * Tracks one app update: its target and installed versions, download file, byte progress, and
 * install, visibility and update flags. The four state checks read mTotalLength and
 * mCompleteLength. clone and save copy the same ten fields out of or into an instance, and
 * updateVersionForFinish marks installation as done. writeToParcel flattens the fields in a fixed
 * order for Android's Parcel.
 */
package com.branoro.ai.appliances.datas;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.ai.appliances.data.DataPhrase;

public class DataUpdateVersion extends DataPhrase implements Parcelable {
    private static final long serialVersionUID = 1529044030943982742L;
    public String mFileName;
    public int mTotalLength;
    public int mCompleteLength;
    public int mVersion;
    /**
     * isInstalled and isVisable default to false and true, and clone and save carry both over.
     */
    public boolean isInstalled = false;
    public String mAppType;
    public String mAppName;
    public boolean isVisable = true;
    public int mCurrentVersion;
    public boolean isUpdate;

    public DataUpdateVersion() {
        super();
    }

    public DataUpdateVersion(int version, String appType) {
        super();
        mVersion = version;
        mAppType = appType;
    }

    public DataUpdateVersion(int version, String appType, String appName) {
        super();
        mVersion = version;
        mAppType = appType;
        mAppName = appName;
    }

    @Override
    public DataUpdateVersion clone(){
        DataUpdateVersion temp = new DataUpdateVersion();
        temp.mFileName = mFileName;
        temp.mTotalLength = mTotalLength;
        temp.mCompleteLength = mCompleteLength;
        temp.mAppName = mAppName;
        temp.mAppType = mAppType;
        temp.mVersion = mVersion;
        temp.isInstalled = isInstalled;
        temp.isVisable = isVisable;
        temp.mCurrentVersion = mCurrentVersion;
        temp.isUpdate = isUpdate;
        return temp;
    }

    /**
     * A value of -1 in mCompleteLength marks a failed download, whatever mTotalLength holds.
     */
    public boolean isError(){
        return mCompleteLength == -1;
   }

    public boolean isFinished(){
        // True only when both lengths are equal and nonzero: 100 of 100 is finished, but 0 of 0 is
        // not.
        return mCompleteLength == mTotalLength && mTotalLength != 0&& mCompleteLength != 0;
   }

    public boolean isInstalled(){
        return isInstalled;
   }

    public boolean isLoading(){
        // Requires 0 < complete < total, for example 40 of 100. A total of 100 with 0 complete
        // matches none of the four checks.
        return mTotalLength > mCompleteLength && mTotalLength > 0 && mCompleteLength > 0;
   }

    public boolean isUnStarted(){
        // Both lengths must be zero, so a known total with nothing downloaded does not count as
        // unstarted.
        return mCompleteLength == 0&& mTotalLength == 0;
    }

    /**
     * Copies the same ten fields as clone into this object. A null argument leaves it unchanged.
     */
    public void save(DataUpdateVersion dataUpdateVersion){
        if (dataUpdateVersion != null){
            mFileName = dataUpdateVersion.mFileName;
            mTotalLength = dataUpdateVersion.mTotalLength;
            mCompleteLength = dataUpdateVersion.mCompleteLength;
            mAppName = dataUpdateVersion.mAppName;
            mAppType = dataUpdateVersion.mAppType;
            mVersion = dataUpdateVersion.mVersion;
            isInstalled  = dataUpdateVersion.isInstalled;
            isVisable = dataUpdateVersion.isVisable;
            mCurrentVersion =dataUpdateVersion.mCurrentVersion;
            isUpdate = dataUpdateVersion.isUpdate;
        }
    }

    /**
     * Takes mVersion from the argument as the installed version, so the argument must not be null.
     * The object also becomes hidden and no longer marked for update.
     */
    public void updateVersionForFinish(DataUpdateVersion dataUpdateVersion) {
        isInstalled = true;
        isUpdate = false;
        isVisable = false;
        mCurrentVersion = dataUpdateVersion.mVersion;
    }

    @Override
	public final String toString(){
		StringBuffer sb = new StringBuffer();
        sb.append("DataUpdateVersion");
		sb.append("<");
        sb.append("mVersion").append(mVersion);
        sb.append(",mAppType:").append(mAppType);
        sb.append(",mAppName:").append(mAppName);
        sb.append(",mAppName:").append(mAppName);
        sb.append(",mTotalLength:").append(mTotalLength);
        sb.append(",mCompleteLength:").append(mCompleteLength);
        sb.append(",isInstalled:").append(isInstalled);
        sb.append(",isVisable:").append(isVisable);
        sb.append(",isInstalled:").append(isInstalled);
        sb.append(",mCurrentVersion:").append(mCurrentVersion);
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
        // The order of writes here is the wire format: version, type, name, file, the two lengths,
        // two flags, current version, then the update flag. A reader must read them back in
        // exactly this order.
        parcel.writeInt(mVersion);
        parcel.writeString(mAppType);
        parcel.writeString(mAppName);
        parcel.writeString(mFileName);
        parcel.writeInt(mTotalLength);
        parcel.writeInt(mCompleteLength);
        // Each boolean is written as an int with true as 0 and false as 1, so the reading side
        // must map 0 back to true.
        parcel.writeInt(isInstalled?0:1);
        parcel.writeInt(isVisable?0:1);
        parcel.writeInt(mCurrentVersion);
        parcel.writeInt(isUpdate?0:1);

    }

    public static final Creator CREATOR = new UpdateVersionCreator();

}
