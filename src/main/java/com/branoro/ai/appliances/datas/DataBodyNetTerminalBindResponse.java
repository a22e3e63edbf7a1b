/*
 * Holds the result of a terminal bind. toObject and toBytes both return null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetTerminalBindResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = -3961198914463348208L;
    public int result;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
