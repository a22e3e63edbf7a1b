/*
 * Encodes a Wi-Fi mode switch as one byte holding mode; decoding is inherited from the base class.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetSwitchWifiModeRequest extends DataBodyNetAppliances {
    private static final long serialVersionUID = -5090621664118908012L;
    public byte mode;

    public byte[] toBytes() {
        byte[] datas = new byte[1];
        datas[0] = this.mode;
        return datas;
    }
}
