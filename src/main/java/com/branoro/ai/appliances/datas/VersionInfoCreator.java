/*
 * Reads a DataVersionInfo back from a Parcel as one int and seven strings, mirroring
 * DataVersionInfo.writeToParcel field for field. The two lists must change together, or later
 * fields receive the wrong values.
 */
package com.branoro.ai.appliances.datas;

import android.os.Parcel;
import android.os.Parcelable;

final class VersionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        DataVersionInfo p = new DataVersionInfo();
        p.mVersionCode = source.readInt();
        p.mAppType = source.readString();
        p.mVersionName = source.readString();
        p.mDes = source.readString();
        p.mSize = source.readString();
        p.mFrameVersion = source.readString();
        p.mUploadTime = source.readString();
        p.mUrl = source.readString();
        return p;
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataVersionInfo[size];
    }
}
