/*
 * Decodes a fixed 40-byte LAN router request: a six-byte router ID, a type flag, an SSID length,
 * then the SSID and a reserve that share the remaining 32 bytes. Any other length returns null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetLanRouterRequest extends DataBodyNetAppliances {
    public static final int LENGTH_TOTAL = 40;
    public static final int LENGTH_ROUTER_ID = 6;
    public static final int LENGTH_TYPE_FLAG = 1;
    public static final int LENGTH_SSID_SIZE = 1;
    private static final long serialVersionUID = 1213271632483225011L;
    public String mReserve;
    public String mRouterID;
    public String mSSID;
    public byte mSSIDLength;
    public byte mTypeFlag;

    public DataBodyAppliances toObject(byte[] data) {
        if (data != null) {
            if (data.length == LENGTH_TOTAL) {
                this.mRouterID = new String(data, 0, LENGTH_ROUTER_ID);
                this.mTypeFlag = data[6];
                this.mSSIDLength = data[7];
                // The length is a signed byte, so values of 128 and up read as negative and the
                // SSID stays unset.
                if (this.mSSIDLength > (byte) 0 && this.mSSIDLength <= (byte) 32) {
                    this.mSSID = new String(data, 8, this.mSSIDLength);
                }
                // The reserve is whatever follows the SSID, 32 minus its length. An SSID of 10
                // gives a 22-byte reserve at offset 18, and an SSID of 32 gives none.
                int lengthReserve = LENGTH_TOTAL - this.mSSIDLength - 8;
                if (lengthReserve > 0 && lengthReserve <= 32) {
                    this.mReserve = new String(data, LENGTH_TOTAL - lengthReserve, lengthReserve);
                }
                return this;
            }
        }
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
