/*
 * Builds raw fridge frames around chosen bodies, runs them through BodyManagerFridge.parse and
 * checks that each command type becomes its own body class with the expected fields. parse is
 * expected to replace the message's byte body with the decoded one and return that same object.
 * The exception report is also encoded back and compared with the bytes it came from.
 */
package com.branoro.ai.fridge.utilitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.branoro.ai.appliances.datas.DataBodyAppliances;
import com.branoro.ai.appliances.datas.DataBodyBytesAppliances;
import com.branoro.ai.appliances.datas.DataMessageAppliances;
import com.branoro.ai.fridge.datas.DataBodyDevControlRequestAndResponse;
import com.branoro.ai.fridge.datas.DataBodyDevGetSNResponse;
import com.branoro.ai.fridge.datas.DataBodyDevInformExceptionReport;
import com.branoro.ai.fridge.datas.DataBodyDevInformStatusReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BodyManagerFridgeTest {

    /** Decodes a whole device frame (0xAA, length, type, ..., command type, body, checksum). */
    private static DataBodyAppliances parse(int commandType, byte... body) {
        // The frame is 11 bytes longer than the body: 10 bytes before it, the last of which holds
        // the command type, and one byte after. A 25-byte body gives a 36-byte frame whose length
        // byte at index 1 is 35.
        byte[] frame = new byte[body.length + 11];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) (frame.length - 1);
        frame[2] = (byte) 0xEA;
        frame[9] = (byte) commandType;
        System.arraycopy(body, 0, frame, 10, body.length);
        DataMessageAppliances message = new DataMessageAppliances((byte) 0xEA, "0000000000b1", (short) 64);
        message.mDataBody = new DataBodyBytesAppliances(frame);
        DataBodyAppliances parsed = new BodyManagerFridge().parse(message);
        assertSame(parsed, message.mDataBody);
        return parsed;
    }

    @Test
    public void framesOfEachFridgeCommandTypeDecodeToTheirBodies() {
        byte[] status = new byte[25];
        status[1] = 0x06;
        status[2] = 0x65;
        status[5] = 3;
        status[6] = 0x11;
        status[15] = 0x03;
        status[17] = 110;
        status[18] = 60;
        // Command types 2 and 3 both decode to DataBodyDevControlRequestAndResponse with identical
        // fields, and only mCommandType keeps which one it was. Bytes 17 and 18 come through
        // unchanged as raw 110 and 60.
        for (int commandType : new int[] {2, 3}) {
            DataBodyDevControlRequestAndResponse control = (DataBodyDevControlRequestAndResponse) parse(commandType, status);
            assertEquals(commandType, control.mCommandType);
            assertEquals(0, control.fastcold);
            assertEquals(1, control.fastFreeze);
            assertEquals(1, control.smartMode);
            assertEquals(5, control.coldTemperatureStep);
            assertEquals(6, control.freezeTemperatureStep);
            assertEquals(3, control.variablegreenhouseMode);
            assertEquals(1, control.coldRoomClose);
            assertEquals(1, control.freezeClose);
            assertEquals(1, control.freezeRoomDoorStatus);
            assertEquals(110, control.coldRoomTemp);
            assertEquals(60, control.freezingRoomTemp);
        }

        // A three-byte body of command type 4 decodes to the door report. The single byte 0x05 is
        // expected to yield cold door 1, freeze door 0 and dumbDoorStatus 4, and the third byte
        // passes through as data2.
        DataBodyDevInformStatusReport doors = (DataBodyDevInformStatusReport) parse(4, (byte) 0, (byte) 0x05, (byte) 9);
        assertEquals(1, doors.coldRoomDoorStatus);
        assertEquals(0, doors.freezeRoomDoorStatus);
        assertEquals(4, doors.dumbDoorStatus);
        assertEquals(9, doors.data2);

        byte[] report = { 1, 0x02, (byte) 0x81, (byte) 0x80, 0, 0, 0, 7 };
        DataBodyDevInformExceptionReport exception = (DataBodyDevInformExceptionReport) parse(6, report);
        assertEquals(1, exception.exceptionInfoReport);
        assertEquals(1, exception.freezeRoomDoorTimeout);
        assertEquals(1, exception.coldRoomSensorException);
        assertEquals(1, exception.freezeRoomfrostSensorException);
        assertEquals(1, exception.uartReceiveException);
        assertEquals(7, exception.data7);
        // Encoded, once and again, the report gives back the body it was decoded from.
        assertArrayEquals(report, exception.toBytes());
        assertArrayEquals(report, exception.toBytes());

        // The two serial bytes come back as lower-case hex with no separators, so 0x12 0xAB gives
        // "12ab". getBytes re-encodes them into two bytes.
        DataBodyDevGetSNResponse sn = (DataBodyDevGetSNResponse) parse(7, (byte) 0x12, (byte) 0xAB);
        assertEquals("12ab", sn.SNCode);
        assertEquals(2, sn.getBytes().length);
    }
}
