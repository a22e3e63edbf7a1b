/*
 * Plain data holder extending DataBodyNetAppliances whose only own state is a public byte array
 * for the module serial number.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetAssignRFModuleIDResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = -2521469081053514628L;
    public byte[] moduleSN;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
