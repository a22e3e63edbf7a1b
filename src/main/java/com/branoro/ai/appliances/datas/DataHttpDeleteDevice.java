/*
 * Builds the request that deletes an appliance and records the server's error code and message.
 * mDeviceId is passed through Util.hexToDecString before it is sent, so it must be in the form
 * that method accepts. mHomeId is not part of the request.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.Util;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpDeleteDevice extends DataHttpIn {
    private static final long serialVersionUID = -7896273014355046237L;

    private static final String COMMOND = "appliance/delete";
    private static final String DEVICE_ID = "applianceId";
    public String mHomeId;
    public String mDeviceId;

    private static final String TAG = "DataHttpDeleteDevice";

    public DataHttpDeleteDevice() {
        super(COMMOND);
    }

    @Override
    public String getEntity() {
        String writer = "";
        writer = super.getEntity()
                + "&" + DEVICE_ID + "=" + Util.hexToDecString(mDeviceId);
        return getEncodeEntity(writer);
    } // getEntity

    public int setResponse(String response) {
        // 0 is returned once the JSON parses, whatever errorCode says. -1 comes only from a parse
        // or field error, which is also written through HelperLog.
        int ret = -1;
        try {
            JSONTokener jt = new JSONTokener(response);
            JSONObject jo = (JSONObject) jt.nextValue();
            mErrorCode = Integer.valueOf(jo.getString("errorCode"));
            if (mErrorCode != 0) {
                mErrorMsg = jo.getString("msg");
            }
            ret = 0;
        } catch (Exception e) {
            e.printStackTrace();
            HelperLog.log(TAG, "setResponse", e.getMessage());
        }
        return ret;
    }// setResponse

    public final String toString() {
        // Includes mErrorCode and mErrorMsg, so after setResponse the text shows the server result
        // next to the device id.
        return new StringBuffer().append("DataHttpDeleteDevice").append("<")
                .append("mDeviceId:").append(mDeviceId).append(",mErrorCode:")
                .append(mErrorCode).append(",mErrorMsg:").append(mErrorMsg)
                .append(",mSessionId:").append(sSessionId)
                .append(super.toString()).append(">").toString();
    }
}
