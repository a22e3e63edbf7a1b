/*
 * Reads a role assignment push from a JSON object body into group number, role id and tips text.
 * The loginAccount key goes into mParentAccount.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.HelperLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataPushDatabaseHomegroupRoleAssignment extends DataPushDatabaseHomeUser {
    private static final long serialVersionUID = -2035655535343731202L;

    private static final String TAG = "DataPushHomegroupRoleAssignment";
    public String mParentAccount;
    public String mRoleId;
    public String mHomegroupNumber;

    @Override
    protected DataPush parseBody(String body){
        // The first missing key ends parsing and is logged, so later fields such as mRoleId keep
        // their previous values.
        try {
            JSONObject item = (JSONObject) new JSONTokener(body).nextValue();
            mParentAccount = item.getString("loginAccount");
            mHomegroupNumber = item.getString("homegroupNumber");
            mRoleId = item.getString("roleId");
            mMsg = item.getString("tips");
        } catch (JSONException e) {
            HelperLog.log(TAG, "parseBody" , e.getMessage());
        }
        return this;
    }

}
