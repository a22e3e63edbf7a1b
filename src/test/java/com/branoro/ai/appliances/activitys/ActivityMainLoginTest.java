/*
 * Drives the login screens under Robolectric against a local CloudServer that holds one account
 * with two homes, and a FridgeAppliance that listens on a local port. Each test starts an activity
 * through start, types credentials with fillAndLogIn, then waits with await while the main looper
 * is idled by hand, so work posted from background threads gets run on the test thread. Checks
 * cover the rows the home list draws, what ContentProxy stored, the intent a tap starts and which
 * requests the server received. tearDown destroys every activity started before it stops both
 * servers.
 */
package com.branoro.ai.appliances.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.activitys.pad.ActivityPadMain;
import com.branoro.ai.appliances.datas.DataAcount;
import com.branoro.ai.appliances.datas.DataAppliances;
import com.branoro.ai.appliances.datas.DataDevice;
import com.branoro.ai.appliances.datas.DataHttpIn;
import com.branoro.ai.appliances.utility.ContentProxy;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PropertyManager;
import com.branoro.ai.fridge.activity.ActivitySlaveFridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.CloudServer;
import standin.FridgeAppliance;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainLoginTest {
    private final CloudServer mCloud = new CloudServer();
    private final FridgeAppliance mFridge = new FridgeAppliance();
    /**
     * Holds every controller that start builds, so tearDown can destroy activities a test left
     * running.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        mCloud.addAccount("anna@example.com", "secret1", "Anna");
        // addHome returns the new home's id, which the next lines use to attach appliances and to
        // choose the default home.
        int cottage = mCloud.addHome("anna@example.com", "Cottage", "by the lake");
        int flat = mCloud.addHome("anna@example.com", "Flat", "first floor");
        mCloud.addAppliance(cottage, "0000AC31000000000000000002", 0xAC, "Air", "hall");
        mCloud.addAppliance(flat, "0000EA31000000000000000001", 0xEA, "Fridge", "kitchen");
        // Flat is made the default although it was added second; the expected rows list Flat
        // before Cottage, so the list order follows the default home, not the order of insertion.
        mCloud.setDefaultHome("anna@example.com", flat);
        // The app reads the server address from this config, so it has to be set before any
        // activity starts a login.
        PropertyManager.setConfig(PropertyManager.CLOUD_URL, mCloud.getUrl());
        // Clears the static session id so a session from an earlier login does not carry into this
        // test's login.
        DataHttpIn.sSessionId = "";
        PropertyManager.setConfig(PropertyManager.HOME_DEVICE_IP, "127.0.0.1");
        // mFridge.start() returns the port it listens on; the app reaches the appliance at the
        // loopback address and that port.
        PropertyManager.setConfig(PropertyManager.HOME_DEVICE_PORT, String.valueOf(mFridge.start()));
    }

    @After
    public void tearDown() throws Exception {
        // Activities go through pause, stop and destroy before the servers are stopped below.
        for (ActivityController<?> controller : mControllers) {
            controller.pause().stop().destroy();
        }
        mCloud.stop();
        mFridge.stop();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() carries the activity through create, start and resume, so its views exist when
        // the test reads them; the controller is kept for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    private static void fillAndLogIn(Activity main, String account, String password) {
        ((EditText) main.findViewById(R.id.login_account)).setText(account);
        ((EditText) main.findViewById(R.id.login_password)).setText(password);
        // The click only starts the login; its results arrive later through the main looper, which
        // is why callers follow it with await.
        main.findViewById(R.id.login_button).performClick();
    }

    /** Waits (bounded) until the home list shows rows or the message changes from "Loading". */
    private static void await(Activity main) throws Exception {
        TextView message = main.findViewById(R.id.login_message);
        LinearLayout list = main.findViewById(R.id.home_list);
        // Polls every 10 ms for up to 20 s, idling the main looper each pass. It returns on the
        // first pass where the list has a row or the message differs from the loading text, so an
        // error message ends the wait as well as a result does; on timeout it returns without
        // failing and the caller's assertions report what was reached.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getChildCount() > 0 || !message.getText().toString().equals(main.getString(R.string.loading))) {
                return;
            }
        }
    }

    private static boolean waitFor(BooleanSupplier done) throws Exception {
        // Same polling as await but limited to 5 s, and it returns the final check so the caller
        // can assertTrue on it.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private static List<String> rows(Activity main) {
        LinearLayout list = main.findViewById(R.id.home_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Home rows are plain TextViews holding the home name; appliance rows are other views
            // read through appliance_name and prefixed with two spaces. With this setUp the list
            // reads "Flat", "  Fridge", "Cottage", "  Air".
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : "  " + ((TextView) row.findViewById(R.id.appliance_name)).getText());
        }
        return rows;
    }

    @Test
    public void theRightPasswordFillsTheProviderAndTheScreenListsHomesAndAppliances() throws Exception {
        ActivityMain main = start(ActivityMain.class, null);
        // Before any login the form is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_form).getVisibility());
        fillAndLogIn(main, "anna@example.com", "secret1");
        await(main);

        assertEquals(List.of("Flat", "  Fridge", "Cottage", "  Air"), rows(main));
        // A successful login hides the form.
        assertEquals(View.GONE, main.findViewById(R.id.login_form).getVisibility());
        // Index 1 is the Fridge row under Flat; its tag is the DataDevice carrying the serial
        // given to addAppliance.
        View fridge = ((LinearLayout) main.findViewById(R.id.home_list)).getChildAt(1);
        assertEquals("0000EA31000000000000000001", ((DataDevice) fridge.getTag()).mSn);
        DataAcount acount = ContentProxy.queryAcount();
        assertEquals("Anna", acount.mUserName);
        // The stored account's user id is also the one MideaApplication reports as current.
        assertEquals(acount.mUserId, MideaApplication.getAcountID());
        // Both homes from the server were written to the provider.
        assertEquals(2, ContentProxy.queryHomes().size());
    }

    @Test
    public void aReportOfTheFridgeAloneReachesTheRowsCard() throws Exception {
        ActivityMain main = start(ActivityMain.class, null);
        fillAndLogIn(main, "anna@example.com", "secret1");
        await(main);
        // The card view is captured once; its text is expected to change in place on the same row.
        TextView card = ((LinearLayout) main.findViewById(R.id.home_list)).getChildAt(1).findViewById(R.id.appliance_card);
        // Temperatures are set only after the app has connected to the fridge.
        assertTrue(waitFor(mFridge::isConnected));

        mFridge.setTemperatures(3, -20);
        // The values 3 and -20 sent by the fridge must appear on the Fridge row's card as "3℃ /
        // -20℃".
        assertTrue(waitFor(() -> card.getText().toString().equals("3℃ / -20℃")));
    }

    @Test
    public void aTapOnTheFridgeOpensItsScreenAndOnAnApplianceWithoutPluginNothing() throws Exception {
        ActivityMain main = start(ActivityMain.class, null);
        fillAndLogIn(main, "anna@example.com", "secret1");
        await(main);
        LinearLayout list = (LinearLayout) main.findViewById(R.id.home_list);
        // Index 3 is the Air row; a tap on it starts no activity.
        list.getChildAt(3).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySlaveFridge.class.getName(), next.getComponent().getClassName());
        DataAppliances fridge = (DataAppliances) next.getSerializableExtra(DataAppliances.NAME);
        // The device id in the intent's DataAppliances matches the row's tag, and the type byte is
        // the 0xEA given to the fridge in setUp.
        assertEquals(((DataDevice) list.getChildAt(1).getTag()).mDeviceId, fridge.mDeviceID);
        assertEquals((byte) 0xEA, fridge.mDeviceType);
    }

    @Test
    public void aWrongPasswordShowsTheCloudsMessageAndStoresNothing() throws Exception {
        ActivityMain main = start(ActivityMain.class, null);
        fillAndLogIn(main, "anna@example.com", "secret2");
        await(main);

        // The message shows the server's own reply text.
        assertEquals("wrong password", ((TextView) main.findViewById(R.id.login_message)).getText().toString());
        assertNull(ContentProxy.queryAcount("anna@example.com"));
        // No login account was saved to the config either.
        assertEquals("", PropertyManager.getConfig(PropertyManager.LOGIN_ACOUNT));
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.home_list)).getChildCount());
    }

    @Test
    public void anEmptyFieldNeverReachesTheCloud() throws Exception {
        ActivityMain main = start(ActivityMain.class, null);
        fillAndLogIn(main, "anna@example.com", "");
        // await returns here because the message changes from the loading text to login_empty.
        await(main);

        assertEquals(main.getString(R.string.login_empty), ((TextView) main.findViewById(R.id.login_message)).getText().toString());
        // getReceived is empty, so no request reached the server at all.
        assertTrue(mCloud.getReceived().isEmpty());
    }

    @Test
    public void aRestartWithAutoLoginLogsInAgainButNotAfterALogout() throws Exception {
        ActivityMain first = start(ActivityMain.class, null);
        fillAndLogIn(first, "anna@example.com", "secret1");
        await(first);
        // Clearing the session forces the next start to log in again rather than reuse the first
        // session.
        DataHttpIn.sSessionId = "";

        // Started with no typed credentials; the rows appear only through the automatic login.
        ActivityMain again = start(ActivityMain.class, null);
        await(again);
        assertEquals(List.of("Flat", "  Fridge", "Cottage", "  Air"), rows(again));
        // Two "user/login" requests: the typed one and the automatic one.
        assertEquals(2, mCloud.getReceived().stream().filter("user/login"::equals).count());

        // logout makes the application start an intent, which is then used to start the next
        // ActivityMain.
        MideaApplication.logout();
        Intent logout = shadowOf(MideaApplication.getApplication()).getNextStartedActivity();
        ActivityMain form = start(ActivityMain.class, logout);
        await(form);
        assertEquals(View.VISIBLE, form.findViewById(R.id.login_form).getVisibility());
        // The count stays at 2, so the screen opened after logout did not log in on its own.
        assertEquals(2, mCloud.getReceived().stream().filter("user/login"::equals).count());
    }

    @Test
    public void thePadMainScreenLogsInTheSameWay() throws Exception {
        // ActivityPadMain uses the same view ids, so the same helpers fill its form and read its
        // rows.
        ActivityPadMain pad = start(ActivityPadMain.class, null);
        fillAndLogIn(pad, "anna@example.com", "secret1");
        await(pad);
        assertEquals(List.of("Flat", "  Fridge", "Cottage", "  Air"), rows(pad));
    }
}
