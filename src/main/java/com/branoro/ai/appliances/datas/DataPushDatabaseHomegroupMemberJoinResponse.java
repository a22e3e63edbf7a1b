/*
 * Reads the reply to a home group join request from a JSON object body. The reply fills the admin
 * account, member account, group number, group id, accept string and tips text. isAccept turns the
 * accept string into a boolean once parseBody has run.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.HelperLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataPushDatabaseHomegroupMemberJoinResponse extends DataPushDatabaseHomeUser {
    private static final long serialVersionUID = -2593967045014095620L;

    private static final String TAG = "DataPushHomegroupMemberJoinResponse";
    public String mParentAccount;
    public String mAccept;
    public String mMemberAccount;
    public String mHomegroupNumber;
    public String mHomegroupId;

    /**
     * Null, empty or "0" give false; any other text, such as "1" or "yes", gives true.
     */
    public boolean isAccept(){
        return mAccept != null && !mAccept.isEmpty() && !mAccept.equals("0");
    }

    @Override
    protected DataPush parseBody(String body){
        // accept is read first, so a later missing key can leave mAccept set while the remaining
        // fields keep earlier values; the error is only logged.
        try {
            JSONObject item = (JSONObject) new JSONTokener(body).nextValue();
            mAccept = item.getString("accept");
            mParentAccount = item.getString("adminAccount");
            mMemberAccount = item.getString("memAccount");
            mHomegroupNumber = item.getString("homegroupNumber");
            mHomegroupId = item.getString("homegroupId");
            mMsg = item.getString("tips");
        } catch (JSONException e) {
            HelperLog.log(TAG, "parseBody" , e.getMessage());
        }
        return this;
    }

}
