/*
 * Rebuilds a DataUser from a Parcel as eleven strings read in a fixed order, from user id and role
 * id through contact details to registration time. The writer must emit them in the same order,
 * and every field, age included, stays a string.
 */
package com.branoro.ai.appliances.datas;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        DataUser p = new DataUser();
        p.mUserId = source.readString();
        p.mRoleId = source.readString();
        p.mName = source.readString();
        p.mNickName = source.readString();
        p.mAge = source.readString();
        p.mSex = source.readString();
        p.mAddress = source.readString();
        p.mMobile = source.readString();
        p.mPhone = source.readString();
        p.mEmail = source.readString();
        p.mRegisterTime = source.readString();
        return p;
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataUser[size];
    }
}
