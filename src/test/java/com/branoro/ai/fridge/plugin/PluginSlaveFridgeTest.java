/*
 * Drives PluginSlaveFridge through disposeNotice, and once through PluginServiceFridge, then reads
 * back what it broadcast from Robolectric's record of broadcast intents. Each test builds notices
 * with fixed ids and checks the int that comes back: 0 when the plugin takes the notice, 2 when
 * the device type is not its own. It then looks for the notice the plugin broadcast under the same
 * id. Before every test the appliance address points at a closed local port, so anything the
 * plugin sends to the appliance itself cannot connect.
 */
package com.branoro.ai.fridge.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevBytesAppliances;
import com.branoro.ai.appliances.datas.DataMessageAppliances;
import com.branoro.ai.appliances.datas.DataPluginCardType1;
import com.branoro.ai.appliances.utility.PropertyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginSlaveFridgeTest {

    @Before
    public void setUp() throws Exception {
        // what the plugin forwards to the appliance finds nobody there
        try (ServerSocket closed = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            PropertyManager.setConfig(PropertyManager.HOME_DEVICE_IP, "127.0.0.1");
            PropertyManager.setConfig(PropertyManager.HOME_DEVICE_PORT, String.valueOf(closed.getLocalPort()));
        }
    }

    /** The notices of the given id that the plugin has broadcast so far. */
    private static List<Notice> broadcast(int id) {
        List<Notice> notices = new ArrayList<>();
        // Robolectric keeps every broadcast of the test in order, so index 0 of the result is the
        // earliest matching notice. Intents without a Notice extra are skipped.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            Notice notice = (Notice) intent.getSerializableExtra(Notice.NAME);
            if (notice != null && notice.mId == id) {
                notices.add(notice);
            }
        }
        return notices;
    }

    private static DataMessageAppliances message(String deviceId) {
        return new DataMessageAppliances((byte) 0xEA, deviceId, (short) 64);
    }

    @Test
    public void afterAReportTheFridgesCardCarriesItsTemperaturesAndIsSentOnce() {
        String id = "0000000000d1";
        PluginSlaveFridge slave = new PluginSlaveFridge();
        assertEquals(0, slave.disposeNotice(new Notice(2, 5, 74102, 1000000002, 91L, (short) 31, message(id))));
        // Bytes 17 and 18 of the 25-byte status are the ones the card is expected to show: raw 106
        // appears as main value "3" and raw 60 as "-20℃".
        byte[] status = new byte[25];
        status[17] = 106;
        status[18] = 60;
        DataMessageAppliances report = message(id);
        report.mDataBody = new DataBodyDevBytesAppliances((byte) 2, status);
        // The report comes before the card request because the test expects the card to carry the
        // values of this report.
        assertEquals(0, slave.disposeNotice(new Notice(4, 5, 74102, 1000000003, 0, 91L, (short) 31, report)));

        assertEquals(0, slave.disposeNotice(new Notice(2, 5, 75210, 92L, (short) 31, new DataAppliances((byte) 0xEA, id))));
        Notice card = broadcast(75210).get(0);
        assertEquals(3, card.mStatus);
        assertEquals(35, card.mType);
        assertEquals("3", ((DataPluginCardType1) card.mData).mMainValue);
        assertEquals("-20℃", ((DataPluginCardType1) card.mData).mSubValue);

        // A notice with id 75102 sends the card out. Exactly one notice comes back under that id,
        // with result 0 and the same main value as the card.
        assertEquals(0, slave.disposeNotice(new Notice(2, 5, 75102, 93L, (short) 31, message(id))));
        List<Notice> transmitted = broadcast(75102);
        assertEquals(1, transmitted.size());
        assertEquals(0, transmitted.get(0).mResult);
        assertEquals("3", ((DataPluginCardType1) transmitted.get(0).mData).mMainValue);
        // the device's data goes to the app's own receivers alone
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertEquals(RuntimeEnvironment.getApplication().getPackageName(), intent.getPackage());
        }
    }

    @Test
    public void noticesOfAnotherDeviceTypeAreLeftToOtherPlugins() {
        PluginSlaveFridge slave = new PluginSlaveFridge();
        // Device type 0xAC is not this plugin's, so it returns 2 and broadcasts no card.
        assertEquals(2, slave.disposeNotice(new Notice(2, 5, 75210, 94L, (short) 31,
                new DataAppliances((byte) 0xAC, "0000000000d2"))));
        assertTrue(broadcast(75210).isEmpty());
    }

    @Test
    public void aNoticeGivenToThePluginServiceReachesThePlugin() throws Exception {
        Intent intent = new Intent().putExtra(Notice.NAME,
                new Notice(2, 5, 75102, 96L, (short) 31, message("0000000000d3")));
        // The notice travels as a serializable extra of the start intent, and startCommand hands
        // it to the service. The answer is then awaited by polling rather than read at once.
        Robolectric.buildService(PluginServiceFridge.class, intent).create().startCommand(0, 1);

        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 seconds. Each round sleeps 10 ms and then runs the main looper's
        // queued tasks, so work posted back to the main thread gets delivered.
        while (broadcast(75102).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This device has sent no report in this test, and here the result is 51 rather than the 0
        // seen in the first test.
        assertEquals(51, broadcast(75102).get(0).mResult);
    }
}
