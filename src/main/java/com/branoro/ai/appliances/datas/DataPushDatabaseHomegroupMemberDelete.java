/*
 * Fills a home-user push with the account, home group number, home group id and tips text read
 * from a JSON object body. parseBody returns the same instance it was called on.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.HelperLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataPushDatabaseHomegroupMemberDelete extends DataPushDatabaseHomeUser {
    private static final long serialVersionUID = 8591963166956112822L;

    private static final String TAG = "DataPushHomegroupMemberDelete";
    public String mMemberAccount;
    public String mHomegroupNumber;
    public String mHomegroupId;

    @Override
    protected DataPush parseBody(String body){
        // Keys are read in order, and getString throws at the first missing key. Fields read
        // before that key already hold new values, later fields keep their old ones, and the error
        // is only logged.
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
