/*
 * Holds a result for a device management request. toObject and toBytes both return null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetDevManageRequest extends DataBodyNetAppliances {
    private static final long serialVersionUID = -92707739617580278L;
    public int result;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
