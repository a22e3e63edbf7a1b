/*
 * Holds a terminal serial for an init request. toObject and toBytes both return null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetTerminalInitRequest extends DataBodyNetAppliances {
    private static final long serialVersionUID = 7157409208782245941L;
    public String terminalSN;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
