/*
 * Reads the body of the "appliance/online/status/off" push. It puts applianceId into the inherited
 * mApplianceId and the tips text into mMsg. A JSON error is logged and this is still returned,
 * keeping any field read before the missing key.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.HelperLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataPushDatabaseApplianceOnlineStatusOff extends DataPushDeviceOnline {
    private static final String TAG = "DataPushApplianceOnlineStatusOff";
    private static final long serialVersionUID = -3184910389670313951L;

    /**
     * "applianceId" : "12",
     * "tips" : "设备下线"
     */
    @Override
    protected DataPush parseBody(String content) {
        try {
            JSONObject body = (JSONObject) new JSONTokener(content).nextValue();
            // Read before "tips", so a body without "tips" still sets the appliance id, and only
            // mMsg stays unset.
            mApplianceId = body.getString("applianceId");
            mMsg = body.getString("tips");
        } catch (JSONException e) {
            HelperLog.log(TAG, "parseBody", e.getMessage());
        }
        return this;
    }
}
