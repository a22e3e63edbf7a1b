/*
 * Pairs an Android Context with a user id; the no-argument constructor leaves both null.
 */
package com.branoro.ai.appliances.datas;

import android.content.Context;

public class PushInfo {
    public Context mContext;
    public String mUserID;

    public PushInfo() {
    }

    public PushInfo(Context context, String userId) {
        this.mContext = context;
        this.mUserID = userId;
    }
}
