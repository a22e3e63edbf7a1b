/*
 * Holds a Wi-Fi reset result byte. toObject and toBytes both return null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetResetWifiResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = -6450330816147850621L;
    public byte result;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
