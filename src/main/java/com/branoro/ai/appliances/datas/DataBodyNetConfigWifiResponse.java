/*
 * Decodes a Wi-Fi configuration reply from its first two bytes: result, then failReason.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetConfigWifiResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = -3030753203877648336L;
    public byte failReason;
    public byte result;

    public DataBodyNetConfigWifiResponse toObject(byte[] data) {
        // Input that is null or shorter than two bytes still returns this, with both fields left
        // as they were.
        if (data != null && data.length > 1) {
            this.result = data[0];
            this.failReason = data[1];
        }
        return this;
    }

    public byte[] toBytes() {
        return null;
    }
}
