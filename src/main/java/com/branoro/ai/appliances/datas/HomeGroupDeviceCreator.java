/*
 * Rebuilds a DataHomeGroupDevice from a Parcel by reading three ints (id, home id, group id) and
 * then the device id string. These reads must follow the exact order in which the object writes
 * them.
 */
package com.branoro.ai.appliances.datas;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeGroupDeviceCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel source) {
        DataHomeGroupDevice p = new DataHomeGroupDevice();
        p.mId = source.readInt();
        p.mHomeId = source.readInt();
        p.mGroupId = source.readInt();
        p.mDeviceId = source.readString();
        return p;
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataHomeGroupDevice[size];
    }
}
