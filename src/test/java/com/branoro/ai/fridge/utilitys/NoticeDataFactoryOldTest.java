/*
 * Checks NoticeDataFactory in both directions: it turns a UI setting into a control body for one
 * device, and it turns a decoded control body into a DataBodyDevStatus. Both paths meet in the
 * static DataBodyDevFridge.reqMap, keyed by device id. Mapping a body to a status stores it as the
 * device's last state, and every later control starts from a copy of that state with one field
 * changed. Each test uses its own device id so entries in the static map do not cross tests.
 */
package com.branoro.ai.fridge.utilitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.branoro.ai.fridge.datas.DataBodyDevControlRequestAndResponse;
import com.branoro.ai.fridge.datas.DataBodyDevFridge;
import com.branoro.ai.fridge.datas.DataBodyDevQueryRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeDataFactoryOldTest {

    /**
     * The returned body is cast, so a type that yields another body class fails with a
     * ClassCastException.
     */
    private static DataBodyDevControlRequestAndResponse control(String deviceId, int type, int param) {
        return (DataBodyDevControlRequestAndResponse) NoticeDataFactory.createNoticeDataFactory(0, deviceId)
                .createNoticeDataBody(type, param);
    }

    @Test
    public void eachControlChangesItsFieldOnACopyOfTheFridgesLastState() {
        String id = "0000000000c1";
        DataBodyDevControlRequestAndResponse last = new DataBodyDevControlRequestAndResponse();
        last.fastcold = 1;
        last.coldTemperatureStep = 5;
        // Seeds the device's last state with fastcold 1 and cold step 5. The status this call
        // returns is not needed here.
        NoticeDataFactory.createNoticeDataFactory(0, id).createNoticeDataBody(new DataBodyDevStatus(), last, id);

        DataBodyDevQueryRequest query = (DataBodyDevQueryRequest) NoticeDataFactory.createNoticeDataFactory(0, id)
                .createNoticeDataBody(NoticeDataFactory.QUERY, 0);
        assertEquals(3, query.mCommandType);
        assertEquals(1, query.toBytes().length);

        DataBodyDevControlRequestAndResponse freeze = control(id, NoticeDataFactory.FAST_FREEZE, NoticeDataFactory.ON);
        assertEquals(2, freeze.mCommandType);
        assertEquals(1, freeze.fastFreeze);
        // fastcold is still 1 from the seeded state, which shows the control starts from the last
        // state. Encoded byte 1 is 0x03 with both fast flags set.
        assertEquals(1, freeze.fastcold);
        assertEquals(0x03, freeze.toBytes()[1]);
        // The stored state is neither the returned object nor changed by it, so a control that is
        // never sent leaves the last state as it was.
        assertNotSame(DataBodyDevFridge.reqMap.get(id), freeze);
        assertEquals(0, DataBodyDevFridge.reqMap.get(id).fastFreeze);

        assertEquals(0, control(id, NoticeDataFactory.FAST_COLD, NoticeDataFactory.OFF).fastcold);
        assertEquals(1, control(id, NoticeDataFactory.COLD_ROOM_CLOSE, NoticeDataFactory.ON).coldRoomClose);
        assertEquals(1, control(id, NoticeDataFactory.FREEZE_CLOSE, NoticeDataFactory.ON).freezeClose);
        assertEquals(1, control(id, NoticeDataFactory.LEFT_CHANGE_CLOSE, NoticeDataFactory.ON).leftChangeTemperatureClose);
        assertEquals(1, control(id, NoticeDataFactory.INTELEGENCE, NoticeDataFactory.ON).smartMode);
        assertEquals(1, control(id, NoticeDataFactory.HIGE_WET, NoticeDataFactory.ON).highWetMode);
        assertEquals(1, control(id, NoticeDataFactory.RADRATEMPERATURE, NoticeDataFactory.ON).data8);
        assertEquals(1, control(id, NoticeDataFactory.LIGHTWAVE, NoticeDataFactory.ON).lightWave);
        assertEquals(1, control(id, NoticeDataFactory.HOLIDAYMODE, NoticeDataFactory.ON).holidayMode);
        // Temperature parameters are converted to steps: cold 4 stays 4, freeze -20 becomes 8,
        // left -3 becomes 16 and right 5 becomes 24.
        assertEquals(4, control(id, NoticeDataFactory.COLD_TMPSET, 4).coldTemperatureStep);
        assertEquals(8, control(id, NoticeDataFactory.FREEZE_TMPSET, -20).freezeTemperatureStep);
        assertEquals(16, control(id, NoticeDataFactory.LEFT_CHANGE_TMPSET, -3).leftChangeTemperatureStep);
        assertEquals(24, control(id, NoticeDataFactory.RIGHT_CHANGE_TMPSET, 5).rightChangeTemperatureStep);
        // Each call copies the unchanged stored state again, so the fields set by earlier controls
        // in this test do not accumulate.
        assertEquals(3, control(id, NoticeDataFactory.SET_TEMPCHANGEHOUSE_MODE, NoticeDataFactory.COLDDRINK).variablegreenhouseMode);
    }

    @Test
    public void aControlBodyMapsToTheStatusAndBecomesTheFridgesLastState() {
        String id = "0000000000c2";
        DataBodyDevControlRequestAndResponse body = new DataBodyDevControlRequestAndResponse();
        body.coldTemperatureStep = 5;
        body.freezeTemperatureStep = 6;
        body.coldRoomTemp = 110;
        body.freezingRoomTemp = 60;
        body.variablegreenhouseMode = 3;
        body.leftChangeTemperatureStep = 16;
        body.rightChangeTemperatureStep = 24;
        body.fastFreeze = 1;
        body.data8 = 1;

        // The same conversions run backwards: freeze step 6 becomes -18, left step 16 becomes -3
        // and right step 24 becomes 5. Raw 110 and 60 become 5 and -20, and mode 3 becomes mode
        // number 2 with colddrink set.
        DataBodyDevStatus status = NoticeDataFactory.createNoticeDataFactory(0, id)
                .createNoticeDataBody(new DataBodyDevStatus(), body, id);

        assertEquals(5, status.coldTemperatureStep);
        assertEquals(-18, status.freezeTemperatureStep);
        assertEquals(5, status.coldTempreture);
        assertEquals(-20, status.frozenTempreture);
        assertEquals(2, status.tempChangeRoomModeInt);
        assertTrue(status.colddrink);
        assertEquals(7, status.leftTempChangeTemp);
        assertEquals(-3, status.leftChangeTemperatureStep);
        assertEquals(5, status.rightChangeTemperatureStep);
        assertTrue(status.isFreezeFast);
        assertTrue(status.radraTemperature);
        assertFalse(status.isColdFast);
        // The body is now the device's last state, so a later FAST_COLD control carries its freeze
        // step 6.
        assertEquals(60, DataBodyDevFridge.reqMap.get(id).freezingRoomTemp);
        assertEquals(6, control(id, NoticeDataFactory.FAST_COLD, NoticeDataFactory.ON).freezeTemperatureStep);
    }
}
