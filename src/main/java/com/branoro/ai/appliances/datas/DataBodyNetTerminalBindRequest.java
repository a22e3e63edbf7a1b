/*
 * Holds a terminal name for a bind request. toObject and toBytes both return null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetTerminalBindRequest extends DataBodyNetAppliances {
    private static final long serialVersionUID = 8340119743941027768L;
    public String terminalName;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
