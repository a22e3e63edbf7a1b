/*
 * Reads the body of the "homegroup/member/add/send" push: the account, the home group number and
 * id, and the tips text. Reading stops at the first missing key; the error is logged and the
 * instance is still returned.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.HelperLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataPushDatabaseHomegroupMemberAddSend extends DataPushDatabaseHomeUser {
    private static final String TAG = "DataPushHomegroupMemberAddSend";
    private static final long serialVersionUID = -9086958458040056945L;

    public String mParentAccount;
    public String mHomegroupNumber;
    public String mHomegroupId;

    /**
     * {
     * "loginAccount" : "",
     * "homegroupNumber":"200005",
     * "homegroupId":"10102",
     * "tips":"您家庭组的新成员请求加入"
     * }
     */
    @Override
    protected DataPush parseBody(String content) {
        try {
            JSONObject body = (JSONObject) new JSONTokener(content).nextValue();
            // The "loginAccount" key is stored in mParentAccount, the same mapping the home group
            // delete message uses.
            mParentAccount = body.getString("loginAccount");
            mHomegroupNumber = body.getString("homegroupNumber");
            mHomegroupId = body.getString("homegroupId");
            mMsg = body.getString("tips");
        } catch (JSONException e) {
            HelperLog.log(TAG, "parseBody", e.getMessage());
        }
        return this;
    }
}
