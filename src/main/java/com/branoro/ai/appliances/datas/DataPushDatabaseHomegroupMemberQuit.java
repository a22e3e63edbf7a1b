/*
 * Reads a member-quit push for a home group from a JSON object body into account, group number,
 * group id and tips text, and returns the same object.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.HelperLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataPushDatabaseHomegroupMemberQuit extends DataPushDatabaseHomeUser {
    private static final long serialVersionUID = -7718359455435425408L;

    private static final String TAG = "DataPushHomegroupMemberQuit";
    public String mMemberAccount;
    public String mHomegroupNumber;
    public String mHomegroupId;

    @Override
    protected DataPush parseBody(String body){
        // A missing key stops the reads at that point and is only logged, so the returned object
        // may be partly filled.
        try {
            JSONObject item = (JSONObject) new JSONTokener(body).nextValue();
            mMemberAccount = item.getString("loginAccount");
            mHomegroupNumber = item.getString("homegroupNumber");
            mHomegroupId = item.getString("homegroupId");
            mMsg = item.getString("tips");
        } catch (JSONException e) {
            HelperLog.log(TAG, "parseBody" , e.getMessage());
        }
        return this;
    }

}
