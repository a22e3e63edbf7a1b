/*
 * Rebuilds a DataUpdateVersion from a Parcel in a fixed order: version, app type, app name, file
 * name, total and completed lengths, two state ints, current version and an update flag. The
 * writer must emit the values in exactly this order.
 */
package com.branoro.ai.appliances.datas;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateVersionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        DataUpdateVersion p = new DataUpdateVersion();
        p.mVersion = source.readInt();
        p.mAppType = source.readString();
        p.mAppName = source.readString();
        p.mFileName = source.readString();
        p.mTotalLength = source.readInt();
        p.mCompleteLength = source.readInt();
        int installState = source.readInt();
        int showState = source.readInt();
        // A stored 0 reads as true and any other value, such as 1, reads as false. The writer must
        // therefore emit 0 for an installed, visible or updating item.
        p.isInstalled = installState == 0 ? true : false;
        p.isVisable = showState == 0 ? true : false;
        p.mCurrentVersion = source.readInt();
        p.isUpdate = source.readInt() == 0 ? true : false;
        return p;
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataUpdateVersion[size];
    }
}
