/*
 * Holds an activation code, a result and a terminal ID. toObject and toBytes both return null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetTerminalInitResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = 796381852344139626L;
    public String ActivationCode;
    public int result;
    public long terminalID;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
