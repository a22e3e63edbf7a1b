/*
 * Holds a result and an array of device statuses. toObject and toBytes both return null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetDevStatusResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = -4345071943071025203L;
    public DeviceStatus[] mDeviceStatuss;
    public int result;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
