/*
 * Reads only the tips text of a user login push from a JSON object body into mMsg. On a missing
 * key the error is logged and mMsg keeps its earlier value.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.HelperLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataPushDatabaseUserLogin extends DataPushDatabaseOther {
    private static final long serialVersionUID = 2284833352730049018L;
    private static final String TAG = "DataPushUserLogin";

    @Override
    protected DataPush parseBody(String body){
        try {
            JSONObject item = (JSONObject) new JSONTokener(body).nextValue();
            mMsg = item.getString("tips");
        } catch (JSONException e) {
            HelperLog.log(TAG, "parseBody" , e.getMessage());
        }
        return this;
    }

}
