/*
 * Decodes an assign-device-ID reply that must be exactly six bytes, storing it as the string
 * Util.bytesToHexString returns.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.Util;

public class DataBodyNetAssignDevIDResponse extends DataBodyNetAppliances {
    public static final int LENGTH_DEVICE_ID = 6;
    private static final long serialVersionUID = 1637071464280370423L;
    public String mDeviceID;

    public DataBodyAppliances toObject(byte[] data) {
        if (data != null) {
            // Null input or any other length returns null and leaves mDeviceID as it was.
            if (data.length == LENGTH_DEVICE_ID) {
                this.mDeviceID = Util.bytesToHexString(data);
                return this;
            }
        }
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
