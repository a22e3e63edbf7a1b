/*
 * Converts an 8-byte fridge exception report, registered under keys 259, 515 and 6, to and from
 * public fields. Byte 1 packs three door-timeout flags. Byte 2 packs six sensor flags in bits 0-3,
 * 6 and 7. Byte 3 carries only a UART flag in bit 7. Bytes 0 and 4-7 are copied whole. Before
 * writing, toBytes also rebuilds the two private packed fields from the flags.
 */
package com.branoro.ai.fridge.datas;

public class DataBodyDevInformExceptionReport extends DataBodyDevFridge {

    /**
     * 异常信息上报
     */
    private static final long serialVersionUID = -1990633941777626460L;
    public byte exceptionInfoReport;
    private byte openDoorTimeoutWarning;
    public byte coldRoomDoorTimeout;
    public byte freezeRoomDoorTimeout;
    public byte dumbRoomDoorTimeout;

    private byte sensorException;
    public byte coldRoomSensorException;
    public byte coldRoomfrostSensorException;
    public byte arroundTemperatureSensorException;
    public byte leftRoomSensorException;
    public byte freezeRoomSensorException;
    public byte freezeRoomfrostSensorException;

    public byte uartReceiveException;
    public byte data4;
    public byte data5;
    public byte data6;
    public byte data7;

    public DataBodyDevInformExceptionReport() {
        super();
    }

    @Override
    public byte[] toBytes() {
        byte bytes[] = new byte[8];
        bytes[0] = exceptionInfoReport;
        // Each flag is 0 or 1 and goes to its bit here; the fields keep their values, so an object
        // encodes the same bytes each time.
        // Door timeouts occupy bits 0-2 of byte 1.
        openDoorTimeoutWarning = (byte) (coldRoomDoorTimeout | freezeRoomDoorTimeout << 1 | dumbRoomDoorTimeout << 2);
        bytes[1] = openDoorTimeoutWarning;
        // Bits 4 and 5 of byte 2 stay 0. Example: the cold-room and freeze-room sensor flags set
        // give 0x01 | 0x40 = 0x41.
        sensorException = (byte)(coldRoomSensorException | coldRoomfrostSensorException << 1 | arroundTemperatureSensorException << 2
                | leftRoomSensorException << 3 | freezeRoomSensorException << 6 | freezeRoomfrostSensorException << 7
        );
        bytes[2] = sensorException;

        // Shifting by 7 leaves bits 0-6 of byte 3 at 0 whatever the flag holds.
        bytes[3] = (byte) (uartReceiveException << 7);
        bytes[4] = data4;
        bytes[5] = data5;
        bytes[6] = data6;
        bytes[7] = data7;

        return bytes;
    }

    @Override
    public DataBodyDevInformExceptionReport toObject(byte[] data) {
        // data must hold at least 8 bytes, or an ArrayIndexOutOfBoundsException is thrown.
        exceptionInfoReport = data[0];
        openDoorTimeoutWarning = data[1];
        // Each flag is read down to 0 or 1, the form toBytes writes.
        coldRoomDoorTimeout = (byte) (openDoorTimeoutWarning & 1);
        freezeRoomDoorTimeout = (byte) ((openDoorTimeoutWarning & 0x02) >> 1);
        dumbRoomDoorTimeout = (byte) ((openDoorTimeoutWarning & 0x04) >> 2);
        sensorException = data[2];
        coldRoomSensorException = (byte) (sensorException & 1);
        coldRoomfrostSensorException = (byte) ((sensorException & 2) >> 1);
        arroundTemperatureSensorException = (byte) ((sensorException & 4) >> 2);
        leftRoomSensorException = (byte) ((sensorException & 8) >> 3);
        freezeRoomSensorException = (byte) ((sensorException & 0x40) >> 6);
        // With sensorException=(byte)0x80, the byte widens to -128, but masking with 0x80 leaves
        // 0x80, so the shift gives 1.
        freezeRoomfrostSensorException = (byte) ((sensorException & 0x80) >> 7);
        // The UART error is bit 7 of data[3].
        uartReceiveException = (byte) ((data[3] & 0x80) >> 7);
        data4 = data[4];
        data5 = data[5];
        data6 = data[6];
        data7 = data[7];

        return this;
    }

}
