/*
 * Carries a home id, a user id and an untyped list in mArrHomeList. Both constructors leave the
 * list null, so a caller must assign it before reading from it.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

import java.util.ArrayList;

public class DataResetHomeIdForDeleteHome extends Data {
    private static final long serialVersionUID = 1L;
    public String mHomeId;
    public String mUserId;
    public ArrayList mArrHomeList;

    public DataResetHomeIdForDeleteHome() {
        super();
    }

    public DataResetHomeIdForDeleteHome(String homeId, String userId) {
        super();
        mHomeId = homeId;
        mUserId = userId;
    }
}
