/*
 * Splits a device operation reply into a four-byte result, built by Util.bytesToInt, and the
 * device data that follows.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.Util;

public class DataBodyNetClientDevOperateResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = 3392996216238036464L;
    public byte[] devData;
    public int result;

    public DataBodyAppliances toObject(byte[] data) {
        if (data == null || data.length < 4) {
            return null;
        }
        this.result = Util.bytesToInt(new byte[]{data[0], data[1], data[2], data[3]});
        // With exactly four bytes devData becomes an empty array; with ten bytes it holds bytes 4
        // to 9.
        this.devData = new byte[data.length - 4];
        System.arraycopy(data, 4, this.devData, 0, data.length - 4);
        return this;
    }
}
