/*
 * Converts a 25-byte fridge control body, with command type 2, to and from public fields. toObject
 * splits the bit-packed bytes 1, 2, 6 and 15 into one field per bit or nibble and copies the other
 * bytes whole. toBytes packs the fields back at the same positions. Bits that toObject does not
 * read (bits 5-7 of byte 6 and bits 4-7 of byte 15) come out as 0. DataBodyDevFridge.toRequest
 * copies these fields into a cached instance per device.
 */
package com.branoro.ai.fridge.datas;

public class DataBodyDevControlRequestAndResponse extends DataBodyDevFridge implements Cloneable {

    private static final long serialVersionUID = 1062208324941938249L;
    public byte basicParamControl;
    private byte setTemperature;

    public byte fastcold;
    public byte fastFreeze;
    public byte smartMode;
    public byte saveEnergyMode;
    public byte holidayMode;
    public byte highWetMode;
    public byte lightWave;
    public byte vaccum;

    public byte leftChangeTemperatureStep;
    public byte rightChangeTemperatureStep;
    public byte coldTemperatureStep;
    public byte freezeTemperatureStep;
    public byte data3;
    public byte data4;

    public byte variablegreenhouseMode;

    public byte coldRoomClose;
    public byte iceRoomClose;
    public byte leftChangeTemperatureClose;
    public byte rightChangeTemperatureClose;
    public byte freezeClose;
    public byte closeStatus;

    public byte data7;
    public byte data8;
    public byte data9;
    public byte data10;
    public byte data11;
    public byte data12;
    public byte data13;

    public byte data14;

    public byte coldRoomDoorStatus;
    public byte freezeRoomDoorStatus;
    public byte dumbDoorStatus;
    public byte iceoutDistributeStatus;
    private byte doorStatus;

    public byte error;

    public byte coldRoomTemp;
    public byte freezingRoomTemp;
    public byte leftTempChangeRoomTemp;

    public byte data20;
    public byte data21;
    public byte data22;
    public byte data23;
    public byte data24;

    public DataBodyDevControlRequestAndResponse() {
        super();
        // Command type 2 is one of the two keys under which DataBodyDevFridge registers this class
        // name.
        mCommandType = 2;
    }

    @Override
    public byte[] toBytes() {
        // Fields are ORed in without masking, so each flag must be 0 or 1 and each temperature
        // step must be 0-15. A larger or negative value spills into neighbouring bits. Example:
        // fastcold=1 and smartMode=1 with all other flags 0 give bytes[1]=0x05.
        byte bytes[] = new byte[25];
        bytes[0] = basicParamControl;
        bytes[1] = (byte)(vaccum << 7 | lightWave << 6 | highWetMode << 5 | holidayMode << 4 | saveEnergyMode << 3 | smartMode << 2 | fastFreeze << 1 | fastcold);
        // The freeze step takes the high nibble and the cold step the low nibble, so freeze 3 and
        // cold 5 give 0x35.
        bytes[2] = (byte)(freezeTemperatureStep << 4 | coldTemperatureStep);
        bytes[3] = leftChangeTemperatureStep;
        bytes[4] = rightChangeTemperatureStep;
        bytes[5] = variablegreenhouseMode;
        bytes[6] = (byte)(freezeClose << 4 | rightChangeTemperatureClose << 3 | leftChangeTemperatureClose << 2 | iceRoomClose << 1 | coldRoomClose);
        bytes[7] = data7;
        bytes[8] = data8;
        bytes[9] = data9;
        bytes[10] = data10;
        bytes[11] = data11;
        bytes[12] = data12;
        bytes[13] = data13;
        bytes[14] = data14;
        bytes[15] = (byte)(iceoutDistributeStatus << 3 | dumbDoorStatus << 2 | freezeRoomDoorStatus << 1 | coldRoomDoorStatus);
        bytes[16] = error;
        bytes[17] = coldRoomTemp;
        bytes[18] = freezingRoomTemp;
        bytes[19] = leftTempChangeRoomTemp;
        bytes[20] = data20;
        bytes[21] = data21;
        bytes[22] = data22;
        bytes[23] = data23;
        bytes[24] = data24;

        return bytes;
    }

    @Override
    public DataBodyDevControlRequestAndResponse clone() {
        // The copy comes from super.clone(). Any exception it throws is swallowed and null is
        // returned, so callers must check for null.
        DataBodyDevControlRequestAndResponse o = null;
        try {
            o = (DataBodyDevControlRequestAndResponse)super.clone();
        } catch(Exception e) {
        }
        return o;
    }

    @Override
    public DataBodyDevControlRequestAndResponse toObject(byte[] data) {
        // data must hold at least 25 bytes, or an ArrayIndexOutOfBoundsException is thrown. Fields
        // are overwritten in place and this same instance is returned.
        basicParamControl = data[0];
        fastcold = (byte)(data[1] & 1);
        fastFreeze = (byte)((data[1] & 2) >> 1);
        smartMode = (byte)((data[1] & 4) >> 2);
        saveEnergyMode = (byte)((data[1] & 8) >> 3);
        holidayMode = (byte)((data[1] & 0x10) >> 4);
        highWetMode = (byte)((data[1] & 0x20) >> 5);
        lightWave = (byte)((data[1] & 0x40) >> 6);
        vaccum = (byte)((data[1] & 0x80) >> 7);
        coldTemperatureStep = (byte)(data[2] & 0x0F);
        // Masking before the shift keeps the byte's sign extension out of the result.
        // data[2]=(byte)0xA7 gives 0xA0 and then 10 here, and 7 for the cold step.
        freezeTemperatureStep = (byte)((data[2] & 0xF0) >> 4);
        leftChangeTemperatureStep = data[3];
        rightChangeTemperatureStep = data[4];
        variablegreenhouseMode = data[5];

        coldRoomClose = (byte)(data[6] & 1);
        iceRoomClose = (byte)((data[6] & 2) >> 1);
        leftChangeTemperatureClose = (byte)((data[6] & 4) >> 2);
        rightChangeTemperatureClose = (byte)((data[6] & 8) >> 3);
        freezeClose = (byte)((data[6] & 0x10) >> 4);
        data7 = data[7];
        data8 = data[8];
        data9 = data[9];
        data10 = data[10];
        data11 = data[11];
        data12 = data[12];
        data13 = data[13];
        data14 = data[14];
        coldRoomDoorStatus = (byte)(data[15] & 1);
        freezeRoomDoorStatus = (byte)((data[15] & 2) >> 1);
        dumbDoorStatus = (byte)((data[15] & 4) >> 2);
        iceoutDistributeStatus = (byte)((data[15] & 8) >> 3);
        error = data[16];
        coldRoomTemp = data[17];
        freezingRoomTemp = data[18];
        leftTempChangeRoomTemp = data[19];

        data20 = data[20];
        data21 = data[21];
        data22 = data[22];
        data23 = data[23];
        data24 = data[24];

        return this;
    }

}
