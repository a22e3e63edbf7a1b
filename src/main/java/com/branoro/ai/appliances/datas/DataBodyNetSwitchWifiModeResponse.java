/*
 * Reads the Wi-Fi mode from the first byte. Empty or null input returns this with mode unchanged.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetSwitchWifiModeResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = -4906025494656110571L;
    public byte mode;

    public DataBodyNetSwitchWifiModeResponse toObject(byte[] data) {
        if (data != null && data.length > 0) {
            this.mode = data[0];
        }
        return this;
    }
}
