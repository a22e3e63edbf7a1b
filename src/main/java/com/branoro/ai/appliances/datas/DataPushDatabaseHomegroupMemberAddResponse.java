/*
 * Reads the body of the "homegroup/member/add/response" push: an accept flag, the member account,
 * the home group number and id, and the tips text. isAccept turns the accept string into a
 * boolean. As in the other push bodies, a JSON error is logged and the partly filled instance is
 * returned.
 */
package com.branoro.ai.appliances.datas;

import android.text.TextUtils;

import com.branoro.ai.appliances.utility.HelperLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataPushDatabaseHomegroupMemberAddResponse extends DataPushDatabaseHomeUser {
    private static final String TAG = "DataPushHomegroupMemberAddResponse";
    private static final long serialVersionUID = 5731773561608018515L;

    public String mAccept;
    public String mMemberAccount;
    public String mHomegroupNumber;
    public String mHomegroupId;

    /**
     * Returns true for any non-empty value other than "0". So "1" gives true, while "0", "" or
     * null give false, and any other text such as "2" also counts as accepted.
     */
    public boolean isAccept() {
        boolean isAccept = false;
        if (!TextUtils.isEmpty(mAccept) && !mAccept.equals("0")) {
            isAccept = true;
        }
        return isAccept;
    }

    /**
     * {
     * "accept":"0/1"
     * "loginAccount" : "",
     * "homegroupNumber":"200005"
     * "homegroupId":"10102"
     * "tips":"加入家庭组请求已同意"
     * }
     */
    @Override
    protected DataPush parseBody(String content) {
        try {
            JSONObject body = (JSONObject) new JSONTokener(content).nextValue();
            // Kept as a string. On Android, getString turns a numeric JSON 1 into "1", which
            // isAccept then treats as accepted.
            mAccept = body.getString("accept");
            // The "loginAccount" key is stored here as the member's account.
            mMemberAccount = body.getString("loginAccount");
            mHomegroupNumber = body.getString("homegroupNumber");
            mHomegroupId = body.getString("homegroupId");
            mMsg = body.getString("tips");
        } catch (JSONException e) {
            HelperLog.log(TAG, "parseBody", e.getMessage());
        }
        return this;
    }
}
