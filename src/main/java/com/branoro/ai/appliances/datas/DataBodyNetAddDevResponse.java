/*
 * Holds the result of an add-device request. Both toObject and toBytes return null, so values are
 * set only directly.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetAddDevResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = 5769800494489430277L;
    public int result;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
