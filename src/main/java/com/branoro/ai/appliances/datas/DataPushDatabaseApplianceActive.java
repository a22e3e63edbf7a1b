/*
 * Reads the body of the "appliance/active" push registered in DataPush. It stores the appliance
 * id, the old and new home group ids and numbers, and the tips text in the inherited mMsg. Parse
 * errors are logged and the partly filled instance is returned anyway.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.HelperLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataPushDatabaseApplianceActive extends DataPushDatabaseDevice {
    private static final String TAG = "DataPushDatabaseApplianceActive";
    private static final long serialVersionUID = 622161148313443715L;

    public String mApplianceId;
    public String mHomegroupIdOld;
    public String mHomegroupNumberOld;
    public String mHomegroupIdNew;
    public String mHomegroupNumberNew;

    /**
     * {
     * "applianceId":"11111",
     * "oldHomegroupNumber":"",
     * "oldHomegroupId":"",
     * "newHomegroupNumber":"001002",
     * "newHomegroupId":"21503",
     * "tips":"您的新家庭组是001002,您的位置编号为106。"
     * }
     */
    @Override
    protected DataPush parseBody(String content) {
        try {
            // Body text that is valid JSON but not an object makes this cast throw
            // ClassCastException, which the JSONException catch below does not handle.
            JSONObject body = (JSONObject) new JSONTokener(content).nextValue();
            // getString throws JSONException for a missing key, so keys are read in order until
            // the first one that is absent. For example, with "newHomegroupId" missing, everything
            // before it is set, while mHomegroupIdNew and mMsg stay null. Empty old values, as in
            // the example body, are stored as "".
            mApplianceId = body.getString("applianceId");
            mHomegroupNumberOld = body.getString("oldHomegroupNumber");
            mHomegroupIdOld = body.getString("oldHomegroupId");
            mHomegroupNumberNew = body.getString("newHomegroupNumber");
            mHomegroupIdNew = body.getString("newHomegroupId");
            mMsg = body.getString("tips");
        } catch (JSONException e) {
            // The error is logged and not thrown again, so callers get this back with whatever was
            // set before the failure.
            HelperLog.log(TAG, "parseBody", e.getMessage());
        }
        return this;
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("DataPushDatabaseApplianceActive< mApplianceId:").append(mApplianceId);
        buffer.append(", mHomegroupIdOld:").append(mHomegroupIdOld);
        buffer.append(", mHomegroupNumberOld:").append(mHomegroupNumberOld);
        buffer.append(", mHomegroupIdNew:").append(mHomegroupIdNew);
        buffer.append(", mHomegroupNumberNew:").append(mHomegroupNumberNew);
        buffer.append(super.toString());
        buffer.append(" >");
        return buffer.toString();
    }
}
