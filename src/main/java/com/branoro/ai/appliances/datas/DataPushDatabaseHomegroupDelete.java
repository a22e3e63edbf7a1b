/*
 * Reads the body of the "homegroup/delete" push, which names the account, the home group number
 * and id, and the tips text. Keys are read in a fixed order, and the first missing one stops the
 * reading. The error is logged, and the instance is still returned with the earlier fields set.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.HelperLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataPushDatabaseHomegroupDelete extends DataPushDatabaseHome {
    private static final String TAG = "DataPushHomegroupDelete";
    private static final long serialVersionUID = -3100497016897168338L;

    public String mParentAccount;
    public String mHomegroupNumber;
    public String mHomegroupId;

    /**
     * {
     * "loginAccount" : "",
     * "homegroupNumber":"200001"
     * "homegroupId":"10109"
     * "tips":"您的家庭组已删除"
     * }
     */
    @Override
    protected DataPush parseBody(String content) {
        try {
            JSONObject body = (JSONObject) new JSONTokener(content).nextValue();
            // The "loginAccount" key is stored in mParentAccount.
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
