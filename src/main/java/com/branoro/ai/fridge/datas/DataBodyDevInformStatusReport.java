/*
 * Decodes a door-status body from data[1] and data[2]. data[0] is not read, doorOpenInfoReport is
 * set to 0, and toBytes returns null.
 */
package com.branoro.ai.fridge.datas;

public class DataBodyDevInformStatusReport extends DataBodyDevFridge {

    private static final long serialVersionUID = -3777940698657258289L;
    public byte doorOpenInfoReport;
    private byte doorOpenStatus;
    public byte coldRoomDoorStatus;
    public byte freezeRoomDoorStatus;
    public byte dumbDoorStatus;

    public byte data2;

    @Override
    public byte[] toBytes() {
        return null;
    }

    @Override
    public DataBodyDevInformStatusReport toObject(byte[] data) {
        doorOpenInfoReport = 0;
        doorOpenStatus = data[1];
        coldRoomDoorStatus = (byte) (doorOpenStatus & 1);
        // These two keep their bit in place, unlike the cold-room flag, so they hold 0 or 2 and 0
        // or 4.
        freezeRoomDoorStatus = (byte) (doorOpenStatus & 0x02);
        dumbDoorStatus = (byte) (doorOpenStatus & 0x04);
        data2 = data[2];

        return this;
    }
}
