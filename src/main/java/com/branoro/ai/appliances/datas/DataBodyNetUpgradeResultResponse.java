/*
 * Holds an upgrade result byte. toObject and toBytes both return null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetUpgradeResultResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = 8046722531479999532L;
    public byte result;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
