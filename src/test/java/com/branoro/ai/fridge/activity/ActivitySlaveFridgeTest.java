/*
 * Drives ActivitySlaveFridge end to end against a FridgeAppliance on the loopback interface. setUp
 * starts the appliance and points the home device address at it. It also registers a receiver that
 * keeps the Notice in every plugin-data broadcast, which lets tests count listens and ignores.
 * Each test opens the screen for a device id and clicks its controls, polling with waitFor, which
 * idles the main looper. It checks the status text, dialogs, toasts and what the appliance
 * received. tearDown closes any open screen, waiting for its listens to be ignored, before
 * stopping the appliance.
 */
package com.branoro.ai.fridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.activity.ActivitySlave;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeManager;
import com.branoro.ai.appliances.datas.DataAppliances;
import com.branoro.ai.appliances.utility.PropertyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.FridgeAppliance;

@RunWith(RobolectricTestRunner.class)
public class ActivitySlaveFridgeTest {
    private final FridgeAppliance mFridge = new FridgeAppliance();
    private ActivityController<ActivitySlaveFridge> mController;
    private final List<Notice> mBroadcasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        point(mFridge.start());
        // The filter matches the plugin-data action only with a content scheme and the app's
        // authority. Without the data parts the broadcasts would not match.
        IntentFilter filter = new IntentFilter("com.branoro.ai.appliances.action.PLUGIN_DATA");
        filter.addDataScheme("content");
        filter.addDataAuthority("com.branoro.ai.appliances", null);
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mBroadcasts.add((Notice) intent.getSerializableExtra(Notice.NAME));
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @After
    public void tearDown() throws Exception {
        // close() clears mController, so a screen a test already closed is not closed twice.
        if (mController != null) {
            close();
        }
        mFridge.stop();
    }

    /** Closes the screen and waits until its two report listens are ignored. */
    private void close() throws InterruptedException {
        // Counting first makes the wait relative. For example, with 2 ignores already seen, the
        // wait lasts until there are at least 4.
        int ignored = broadcast(74103, 3, 31).size();
        mController.pause().stop().destroy();
        mController = null;
        assertTrue(waitFor(() -> broadcast(74103, 3, 31).size() >= ignored + 2, 5000));
    }

    /**
     * Tests that need a silent or closed port call point again after setUp, which replaces the
     * running appliance's port.
     */
    private static void point(int port) {
        PropertyManager.setConfig(PropertyManager.HOME_DEVICE_IP, "127.0.0.1");
        PropertyManager.setConfig(PropertyManager.HOME_DEVICE_PORT, String.valueOf(port));
    }

    private ActivitySlaveFridge open(String deviceId) {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its first requests go
        // out at once.
        mController = Robolectric.buildActivity(ActivitySlaveFridge.class,
                ActivitySlaveFridge.newIntent(app, new DataAppliances((byte) 0xEA, deviceId))).setup();
        return mController.get();
    }

    /**
     * The condition is checked once more at the end, so a false result means it never held within
     * the time. Tests use this to assert that nothing happened.
     */
    private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    private static String status(ActivitySlaveFridge screen) {
        return ((TextView) screen.findViewById(R.id.fridge_status)).getText().toString();
    }

    @Test
    public void controlFromTheScreenChangesTheFridgeAndTheScreenShowsItsNewStatus() throws Exception {
        ActivitySlaveFridge screen = open("0000000000a1");
        // The first report shows the freezer at -18 ℃, set to -18 ℃, with intelligence on.
        assertTrue(waitFor(() -> status(screen).contains("Freezer: -18 ℃, set to -18 ℃"), 5000));
        assertTrue(((CheckBox) screen.findViewById(R.id.fridge_intelligence)).isChecked());

        screen.findViewById(R.id.fridge_freeze_down).performClick();
        // The click shows a dialog at once. It is gone once the reply brings "set to -19 ℃".
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertTrue(waitFor(() -> status(screen).contains("set to -19 ℃"), 5000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The control reached the appliance: byte 2 of the body it received is 0x75.
        assertEquals(0x75, mFridge.getBody()[2]);
        assertTrue(screen.isPluginInstalled(screen, (byte) 0xEA));
        assertFalse(screen.isPluginInstalled(screen, (byte) 0xAC));
    }

    @Test
    public void fridgeRoomDownAtLevelZeroSendsNothing() throws Exception {
        ActivitySlaveFridge screen = open("0000000000a6");
        // The fridge room starts at level 5. Each step down waits for the status to show the new
        // level before clicking again.
        assertTrue(waitFor(() -> status(screen).contains("level 5\n"), 5000));
        for (int level = 4; level >= 0; level--) {
            String shown = "level " + level + "\n";
            screen.findViewById(R.id.fridge_cold_down).performClick();
            assertTrue(waitFor(() -> status(screen).contains(shown), 5000));
        }

        screen.findViewById(R.id.fridge_cold_down).performClick();

        // One more press at level 0 shows no dialog, and byte 2 of the appliance's body stays 0x60
        // for the full 500 ms, so nothing was sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(waitFor(() -> mFridge.getBody()[2] != 0x60, 500));
        assertTrue(status(screen).contains("level 0\nFreezer: -18 ℃, set to -18 ℃"));
    }

    @Test
    public void reportOfTheFridgeAloneReachesTheScreen() throws Exception {
        ActivitySlaveFridge screen = open("0000000000a2");
        assertTrue(waitFor(() -> status(screen).contains("Fridge room: 5 ℃"), 5000));

        // The change comes from the appliance alone, without any click, and must still reach the
        // status through a report.
        mFridge.setTemperatures(3, -20);

        assertTrue(waitFor(() -> status(screen).contains("Fridge room: 3 ℃"), 5000));
        assertTrue(status(screen).contains("Freezer: -20 ℃"));
    }

    /** The notices of the given id, status and type that the plugin's broadcasts brought so far. */
    private List<Notice> broadcast(int id, int status, int type) {
        List<Notice> notices = new ArrayList<>();
        for (Notice notice : mBroadcasts) {
            if (notice.mId == id && notice.mStatus == status && notice.mType == type) {
                notices.add(notice);
            }
        }
        return notices;
    }

    @Test
    public void closingTheScreenAfterADeviceChangeEndsTheListensOfTheNewDevice() throws Exception {
        open("0000000000a5");
        // Module 5 tells the screen, module 2, that device ...b7c8 is now the main device. The
        // screen must ignore the two listens of device ...a5, seen as two 74103 broadcasts.
        NoticeManager.getInstance().postNotice(new Notice(5, 2, 75320, 2, 97L, (short) 30,
                new DataAppliances((byte) 0xEA, "00000000b7c8")));
        // the listens of the old device are ignored
        assertTrue(waitFor(() -> broadcast(74103, 3, 31).size() == 2, 5000));
        assertEquals("00000000b7c8", ActivitySlave.mMainDeviceID);
        close();

        // After the close, a new temperature must bring no 74102 broadcast with status 1000000003
        // and type 35 within 1 s, which shows the new device's listens ended too.
        mFridge.setTemperatures(2, -19);

        assertFalse(waitFor(() -> !broadcast(74102, 1000000003, 35).isEmpty(), 1000));
    }

    @Test
    public void controlToAFridgeThatDoesNotAnswerShowsTheTimeoutToast() throws Exception {
        // The socket is bound but never accepts, so a connection is made in its backlog but never
        // answered. The control runs into its timeout and the timeout toast shows within 15 s.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            point(silent.getLocalPort());
            ActivitySlaveFridge screen = open("0000000000a3");
            screen.findViewById(R.id.fridge_fast_cold).performClick();

            String timeout = screen.getString(R.string.time_out_message);
            assertTrue(waitFor(() -> timeout.equals(ShadowToast.getTextOfLatestToast()), 15000));
        }
    }

    @Test
    public void controlToAnUnreachableFridgeShowsTheNetworkErrorToast() throws Exception {
        int port;
        // The port is closed again before use, so connecting is refused. The screen shows the
        // network error toast and unchecks fast cold.
        try (ServerSocket closed = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        point(port);
        ActivitySlaveFridge screen = open("0000000000a4");
        screen.findViewById(R.id.fridge_fast_cold).performClick();

        String error = screen.getString(R.string.net_error);
        assertTrue(waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(((CheckBox) screen.findViewById(R.id.fridge_fast_cold)).isChecked());
    }
}
