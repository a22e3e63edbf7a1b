/*
 * Encodes a fixed 40-byte LAN router reply: a six-byte user ID slot, the type flag, the user name
 * byte length, then the name and reserve in the last 32 bytes. toObject returns null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetLanRouterResponse extends DataBodyNetAppliances {
    public static final int LENGTH_TOTAL = 40;
    public static final int LENGTH_USER_ID = 6;
    public static final int LENGTH_TYPE_FLAG = 1;
    public static final int LENGTH_USER_NAME_SIZE = 1;
    private static final long serialVersionUID = -4853148886358801337L;
    public String mReserve;
    public byte mTypeFlag;
    public String mUserID;
    public String mUserName;

    public DataBodyNetLanBroadcastResponse toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        byte[] data = new byte[LENGTH_TOTAL];
        // The ID is right-aligned in its slot with zero fill, so "123" lands at offsets 3 to 5. An
        // ID over six characters is left out.
        if (this.mUserID != null && this.mUserID.length() <= LENGTH_USER_ID) {
            System.arraycopy(this.mUserID.getBytes(), 0, data, LENGTH_USER_ID - this.mUserID.length(), this.mUserID.length());
        }
        data[6] = this.mTypeFlag;
        if (this.mUserName == null || this.mUserName.length() <= 0) {
            data[7] = (byte) 0;
        } else {
            // The name length is capped at 32 bytes; an empty or null name writes 0.
            data[7] = (byte) Math.min(this.mUserName.getBytes().length, 32);
        }
        // The name and the reserve share the 32 bytes after the size; what does not fit is cut.
        if (this.mUserName != null) {
            System.arraycopy(this.mUserName.getBytes(), 0, data, 8, data[7]);
        }
        if (this.mReserve != null) {
            // With a 10-byte name and a 30-byte reserve, 22 reserve bytes go to offsets 18 to 39.
            System.arraycopy(this.mReserve.getBytes(), 0, data, data[7] + 8, Math.min(this.mReserve.getBytes().length, 32 - data[7]));
        }
        return data;
    }
}
