/*
 * Holds a device serial and name for an add-device request. Both toObject and toBytes return null,
 * so nothing is parsed or encoded.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetAddDevRequest extends DataBodyNetAppliances {
    private static final long serialVersionUID = -5300520136565755503L;
    public byte[] deviceSN;
    public String deviceName;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
