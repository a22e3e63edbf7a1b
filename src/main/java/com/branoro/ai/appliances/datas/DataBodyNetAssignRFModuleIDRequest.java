/*
 * Plain data holder extending DataBodyNetAppliances, with public fields for a numeric module ID,
 * serial-number bytes and an integer result.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetAssignRFModuleIDRequest extends DataBodyNetAppliances {
    /**
     * Fixed so Java serialization accepts instances written by other builds of this class.
     */
    private static final long serialVersionUID = -2474434325573010740L;
    public long moduleID;
    public byte[] moduleSN;
    public int result;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
