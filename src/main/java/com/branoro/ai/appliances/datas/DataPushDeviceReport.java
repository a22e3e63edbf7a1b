/*
 * Reads a device report push, taking the appliance id and an encrypted msg from a JSON object
 * body. The msg is decrypted with a key built from mUserId, and the parent parser then runs on the
 * same raw body.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.AES128Coder;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.MD5Encoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataPushDeviceReport extends DataPushDeviceMsg {
    private static final long serialVersionUID = -5427852485691608653L;
    private static final String TAG = "DataPushDeviceReport";
    public String mApplianceId;

    @Override
    protected DataPush parseBody(String body){
        try {
            JSONObject item = (JSONObject) new JSONTokener(body).nextValue();
            mApplianceId = item.getString("applianceId");
            mMsg = item.getString("msg");
            if(mMsg != null){
                try {
                    // key is the first 16 hex chars of MD5(userId + app secret)
                    String key = mUserId + "APP_SECRET_PLACEHOLDER";
                    // The MD5 hex string is lowercased before the cut, so the key is always 16
                    // lowercase hex characters.
                    key = MD5Encoder.encode32(key).toLowerCase().substring(0, 16);
                    // If hashing or decryption throws, mMsg becomes null rather than keeping the
                    // encrypted text.
                    mMsg = AES128Coder.decode(mMsg, key);
                }catch (Exception e){
                    e.printStackTrace();
                    mMsg = null;
                }
            }
        } catch (JSONException e) {
            HelperLog.log(TAG, "parseBody" , e.getMessage());
        }
        // Runs whether or not the JSON step succeeded, and it gets the raw body, not the decrypted
        // text.
        super.parseBody(body);
        return this;
    }

}
