/*
 * Encodes a 38-byte assign-device-ID body. The serial string's bytes start at offset 0 in a
 * 32-byte slot, and six ID bytes follow at offset 32. toObject returns null.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.Util;

public class DataBodyNetAssignDevIDRequest extends DataBodyNetAppliances {
    public static final int LENGTH_DEVICE_SN = 32;
    public static final int LENGTH_DEVICE_ID = 6;
    private static final long serialVersionUID = -2855074936475944440L;
    public String mDeviceID;
    public String mDeviceSN;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        byte[] datas = new byte[38];
        // A serial that is null, empty or longer than 32 characters is skipped, and its slot stays
        // zero.
        if (this.mDeviceSN != null && this.mDeviceSN.length() > 0 && this.mDeviceSN.length() <= LENGTH_DEVICE_SN) {
            System.arraycopy(this.mDeviceSN.getBytes(), 0, datas, 0, this.mDeviceSN.getBytes().length);
        }
        if (this.mDeviceID != null && this.mDeviceID.length() > 0) {
            // Copies exactly six bytes of Util.hexStringToBytes(mDeviceID) into offsets 32 to 37.
            // A null or empty ID leaves them zero.
            System.arraycopy(Util.hexStringToBytes(this.mDeviceID), 0, datas, LENGTH_DEVICE_SN, LENGTH_DEVICE_ID);
        }
        return datas;
    }
}
