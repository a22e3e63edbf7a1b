package com.branoro.ai.appliances.datas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Replies of the two requests that the program's cloud path has no caller for yet. */
@RunWith(RobolectricTestRunner.class)
public class DataHttpRepliesTest {

    @Test
    public void theApplianceTypeListKeepsEveryEntry() {
        DataHttpDeviceTypeRequest request = new DataHttpDeviceTypeRequest();
        request.setResponse("{\"errorCode\":\"0\",\"msg\":\"ok\",\"result\":{\"list\":["
                + "{\"id\":\"1\",\"type\":\"0xEA\",\"name\":\"Fridge\",\"des\":\"a\"},"
                + "{\"id\":\"2\",\"type\":\"0xAC\",\"name\":\"Air\",\"des\":\"b\"}]}}");
        assertEquals(2, request.dataDevice.size());
        assertEquals((byte) 0xAC, ((DataDevice) request.dataDevice.get(1)).mDeviceType);
    }

    @Test
    public void anUpdateCheckWithNoVersionsOrAnErrorIsStillParsed() {
        DataHttpCheckUpdate empty = new DataHttpCheckUpdate();
        assertEquals(0, empty.setResponse("{\"errorCode\":\"0\",\"msg\":\"ok\",\"result\":{\"list\":[]}}"));
        assertEquals(0, empty.mVersionList.size());
        DataHttpCheckUpdate refused = new DataHttpCheckUpdate();
        assertEquals(0, refused.setResponse("{\"errorCode\":\"3106\",\"msg\":\"session invalid\"}"));
        assertEquals("session invalid", refused.mErrorMsg);
    }
}
