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
        // Shifted values are written back into the public fields, so each call shifts them again
        // and callers see the shifted values.
        freezeRoomDoorTimeout = (byte) (freezeRoomDoorTimeout << 1);
        dumbRoomDoorTimeout = (byte) (dumbRoomDoorTimeout << 2);
        // Door timeouts occupy bits 0-2 of byte 1.
        openDoorTimeoutWarning = (byte) (coldRoomDoorTimeout | freezeRoomDoorTimeout | dumbRoomDoorTimeout);
        bytes[1] = openDoorTimeoutWarning;
        coldRoomfrostSensorException = (byte) (coldRoomfrostSensorException << 1);
        arroundTemperatureSensorException = (byte) (arroundTemperatureSensorException << 2);
        leftRoomSensorException = (byte) (leftRoomSensorException << 3);
        // Sensor bits are 0 cold, 1 cold frost, 2 ambient, 3 left, 6 freeze and 7 freeze frost;
        // bits 4 and 5 stay 0.
        freezeRoomSensorException = (byte) (freezeRoomSensorException << 6);
        freezeRoomfrostSensorException = (byte) (freezeRoomfrostSensorException << 7);

        sensorException = (byte)(coldRoomSensorException | coldRoomfrostSensorException | arroundTemperatureSensorException
                | leftRoomSensorException | freezeRoomSensorException | freezeRoomfrostSensorException
        );
        bytes[2] = sensorException;
        uartReceiveException = (byte) (uartReceiveException << 7);

        bytes[3] = uartReceiveException;
        bytes[4] = data4;
        bytes[5] = data5;
        bytes[6] = data6;
        bytes[7] = data7;

        return bytes;
    }

    @Override
    public DataBodyDevInformExceptionReport toObject(byte[] data) {
        // Needs at least 8 bytes.
        exceptionInfoReport = data[0];
        openDoorTimeoutWarning = data[1];
        // Decoded flags keep their bit position, so freezeRoomDoorTimeout is 0 or 2, not 0 or 1;
        // test against zero.
        coldRoomDoorTimeout = (byte) (openDoorTimeoutWarning & 1);
        freezeRoomDoorTimeout = (byte) (openDoorTimeoutWarning & 0x02);
        dumbRoomDoorTimeout = (byte) (openDoorTimeoutWarning & 0x04);
        sensorException = data[2];
        coldRoomSensorException = (byte) (sensorException & 1);
        coldRoomfrostSensorException = (byte) (sensorException & 2);
        arroundTemperatureSensorException = (byte) (sensorException & 4);
        leftRoomSensorException = (byte) (sensorException & 8);
        freezeRoomSensorException = (byte) (sensorException & 0x40);
        // A set bit 7 becomes -128 after the byte cast.
        freezeRoomfrostSensorException = (byte) (sensorException & 0x80);
        uartReceiveException = (byte) data[3];
        // Only bit 0 of data[3] survives the shift, stored as -128 when set and 0 otherwise.
        uartReceiveException = (byte) (uartReceiveException << 7);
        data4 = data[4];
        data5 = data[5];
        data6 = data[6];
        data7 = data[7];

        return this;
    }

}
