/*
 * Decodes a 32-byte device information reply into a device type and a signed 16-bit sub type. The
 * length constants add up to that size (1 + 2 + 1 + 28), and any other input length makes toObject
 * return null instead of this.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyDevGetInformationResponse extends DataBodyDevAppliances {
    public short mDeviceSubType;
    public byte mDeviceType;
    public static final int LENGTH_RESERVES = 28;
    public static final int LENGTH_DEVICE_TYPE = 1;
    public static final int LENGTH_DEVICE_SUB_TYPE = 2;
    public static final int LENGTH_RESERVE = 1;
    private static final long serialVersionUID = 8914814495213762239L;

    public DataBodyDevGetInformationResponse() {
    }

    public DataBodyDevGetInformationResponse(byte commandType) {
        super(commandType);
    }

    public DataBodyDevGetInformationResponse toObject(byte[] data) {
        if (data != null) {
            if (data.length == 32) {
                // Byte 0 and bytes 4 to 31 are never read. For example, data[2]=0x34 and
                // data[3]=0x12 give mDeviceSubType 0x1234.
                this.mDeviceType = data[1];
                // Sub type is two bytes, low byte first
                this.mDeviceSubType = (short) ((data[2] & 0xFF) | (data[3] << 8));
                return this;
            }
        }
        return null;
    }
}
