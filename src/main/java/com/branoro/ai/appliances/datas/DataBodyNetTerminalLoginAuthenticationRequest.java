/*
 * Holds a data key, a sign key and a result for login authentication. toObject and toBytes both
 * return null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetTerminalLoginAuthenticationRequest extends DataBodyNetAppliances {
    private static final long serialVersionUID = -5568466679644330215L;
    public String dataKey;
    public int result;
    public String signKey;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
