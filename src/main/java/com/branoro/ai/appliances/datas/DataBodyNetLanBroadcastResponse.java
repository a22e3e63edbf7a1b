/*
 * Decodes a LAN broadcast reply laid out as a four-byte IP, a four-byte port, a 32-byte serial,
 * one SSID length byte and the SSID. Any failed check returns null rather than this.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.Util;

import java.net.InetAddress;

public class DataBodyNetLanBroadcastResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = -4853148886358801337L;
    public static final int LENGTH_DEVICE_IP = 4;
    public static final int LENGTH_DEVICE_PORT = 4;
    public static final int LENGTH_DEVICE_SN = 32;
    public static final int LENGTH_SSID_SIZE = 1;
    public String mDeviceIP;
    public int mDevicePort;
    public String mDeviceSN;
    public String mSSID;
    public byte mSSIDLength;

    public final String toString() {
        return "DataBodyNetLanBroadcastResponse<mDeviceIP:" + this.mDeviceIP + "mDevicePort:" + this.mDevicePort + "mDeviceSN:" + this.mDeviceSN + "mSSID:" + this.mSSID + super.toString() + ">";
    }

    public DataBodyNetLanBroadcastResponse toObject(byte[] data) {
        // 41 bytes is the fixed part, 4 + 4 + 32 + 1, so the length byte at index 40 can always be
        // read.
        if (data != null && data.length >= 41) {
            // The length is read unsigned and must be from 1 to data.length - 41. With 45 bytes, a
            // length of 4 is accepted and 5 is rejected.
            if (data[40] == 0 || (data[40] & 0xFF) > data.length - LENGTH_DEVICE_IP - LENGTH_DEVICE_PORT - LENGTH_DEVICE_SN - LENGTH_SSID_SIZE) {
                return null;
            }
            byte[] buffer = new byte[]{data[3], data[2], data[1], data[0]};
            try {
                this.mDeviceIP = InetAddress.getByAddress(buffer).getHostAddress();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            this.mDevicePort = Util.bytesToInt(new byte[]{data[4], data[5], data[6], data[7]});
            // All 32 serial bytes are decoded, so any padding stays in the string.
            this.mDeviceSN = new String(data, 8, LENGTH_DEVICE_SN);
            this.mSSIDLength = data[40];
            this.mSSID = new String(data, 41, this.mSSIDLength & 0xFF);
            return this;
        }
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
