/*
 * Encodes a LAN broadcast request as the device type, one SSID length byte and the SSID bytes in
 * the platform default charset. mFrequency is not part of the encoded body.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetLanBroadcastRequest extends DataBodyNetAppliances {
    private static final long serialVersionUID = 1213271632483225011L;
    public static final int LENGTH_DEVICE_TYPE = 1;
    public static final int LENGTH_SSID_SIZE = 1;
    public static final long SEND_FREQUENCY = 5000;
    public long mFrequency;
    public byte mDeviceType;
    public String mSSID;
    public byte mSSIDLength;

    /**
     * Every request starts with mFrequency at SEND_FREQUENCY, 5000.
     */
    public DataBodyNetLanBroadcastRequest() {
        this.mFrequency = SEND_FREQUENCY;
    }

    public final String toString() {
        return "DataBodyNetLanBroadcastRequest<mFrequency:" + this.mFrequency + "mDeviceType:" + this.mDeviceType + "mSSIDLength:" + this.mSSIDLength + "mSSID:" + this.mSSID + super.toString() + ">";
    }

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        byte[] datas = null;
        // The length byte comes from the encoded bytes, not mSSIDLength. For SSID "Home" this
        // gives six bytes: the type, 4, then the four SSID bytes.
        if (this.mSSID != null) {
            datas = new byte[(this.mSSID.getBytes().length + 2)];
            datas[1] = (byte) this.mSSID.getBytes().length;
            System.arraycopy(this.mSSID.getBytes(), 0, datas, 2, this.mSSID.getBytes().length);
        } else {
            // A null SSID still sends a two-byte body of the type and a zero length.
            datas = new byte[2];
            datas[1] = (byte) 0;
        }
        // The type byte is written after either branch, so both layouts start with it.
        datas[0] = this.mDeviceType;
        return datas;
    }
}
