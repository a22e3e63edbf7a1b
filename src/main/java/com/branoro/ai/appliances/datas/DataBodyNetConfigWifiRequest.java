/*
 * Encodes Wi-Fi settings as a three-byte header of encryptMode, ssidLenght and passwordLenght,
 * followed by the SSID bytes and the password bytes back to back in the platform default charset.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetConfigWifiRequest extends DataBodyNetAppliances {
    private static final long serialVersionUID = 9093608843078197523L;
    public byte encryptMode;
    public byte passwordLenght;
    public String passwordContent;
    public byte ssidLenght;
    public String ssidContent;

    public final String toString() {
        return "DataBodyNetConfigWifiRequest<ssidContent:" + this.ssidContent + "passwordContent:" + this.passwordContent + super.toString() + ">";
    }

    public byte[] toBytes() {
        byte[] data = null;
        // Returns null unless both strings are set.
        if (this.ssidContent != null) {
            if (this.passwordContent != null) {
                byte[] ssidContentBytes = this.ssidContent.getBytes();
                byte[] passwordContentBytes = this.passwordContent.getBytes();
                // The header lengths are written from the fields as set, not from the string
                // bytes. For SSID "home" (4 bytes) and an 8-byte password, the array is 15 bytes
                // and the password starts at offset 7.
                data = new byte[((ssidContentBytes.length + 3) + passwordContentBytes.length)];
                data[0] = this.encryptMode;
                data[1] = this.ssidLenght;
                data[2] = this.passwordLenght;
                System.arraycopy(ssidContentBytes, 0, data, 3, ssidContentBytes.length);
                System.arraycopy(passwordContentBytes, 0, data, ((ssidContentBytes.length + 2) + 1), passwordContentBytes.length);
            }
        }
        return data;
    }
}
