/*
 * Reads the body of the "homegroup/creator/devolve" push, storing the home group number and the
 * tips text. A missing key is logged, and the instance comes back partly filled, never as an
 * exception.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.HelperLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataPushDatabaseHomegroupCreatorDevolve extends DataPushDatabaseHomeUser {
    private static final String TAG = "DataPushHomegroupCreatorDevolve";
    private static final long serialVersionUID = 2144770965034194317L;
    public String mHomegroupNumber;

    /**
     * "homegroupNumber":"200001"
     * "tips":"您收到创建者转让。"
     */
    @Override
    protected DataPush parseBody(String content) {
        try {
            JSONObject body = (JSONObject) new JSONTokener(content).nextValue();
            // The number is kept as a string, so leading digits such as "200001" stay exactly as
            // sent.
            mHomegroupNumber = body.getString("homegroupNumber");
            mMsg = body.getString("tips");
        } catch (JSONException e) {
            HelperLog.log(TAG, "parseBody", e.getMessage());
        }
        return this;
    }
}
