/*
 * Holds a random string and a result for a terminal login. toObject and toBytes both return null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetTerminalLoginResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = -2398195402854075967L;
    public String randomString;
    public int result;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
