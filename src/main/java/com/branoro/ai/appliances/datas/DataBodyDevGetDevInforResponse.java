/*
 * Decodes a device-information reply with command type 0x65 into a device type, a model code split
 * into low and high bytes, and the serial-number bytes.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyDevGetDevInforResponse extends DataBodyDevAppliances
{
    private static final long serialVersionUID = 5606834649825350212L;

    public byte deviceType;

    public byte modelCodeLow;

    public byte modelCodeHigh;

    public byte[] snContent;

    public byte snLength;

    public DataBodyDevGetDevInforResponse()
    {
        mCommandType = 0x65;
    }

    @Override
    public DataBodyDevAppliances toObject(byte[] datas)
    {
        // Needs at least six bytes; a shorter payload leaves every field unchanged. Index 0 is
        // skipped.
        if (datas.length > 5)
        {
            deviceType = datas[1];
            modelCodeLow = datas[2];
            modelCodeHigh = datas[3];
            snLength = datas[4];
            // The length comes from the payload, not from snLength. For example, a 10-byte payload
            // gives a 5-byte snContent copied from indexes 5 to 9, whatever snLength says.
            snContent = new byte[datas.length - 5];
            System.arraycopy(datas, 5, snContent, 0, datas.length - 5);
        }

        return this;
    }
}
