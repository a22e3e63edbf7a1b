/*
 * Logs Anna or Bob in through ActivityMain against a local CloudServer, then has the server
 * deliver push texts and checks what the app makes of them: a popup when the screen is reported in
 * front, a status bar notification when it is not, an alert for a forced logout, and rows stored
 * in TablePushInfo. Answers given in a popup or notification are checked through the requests the
 * server received and the toast shown. Every wait idles the main looper by hand and fails the test
 * after 20 s.
 */
package com.branoro.ai.appliances.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.content.TablePushInfo;
import com.branoro.ai.appliances.datas.DataHttpIn;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PropertyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.CloudServer;

/** Pushes handed to the cloud stand-in reach the logged-in main screen, and the answers go back. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainPushTest {
    private final CloudServer mCloud = new CloudServer();
    private final List<ActivityController<?>> mControllers = new ArrayList<>();
    /**
     * Account ids returned by addAccount; each push is sent to one of them and also carries it as
     * the user id field.
     */
    private int mAnna;
    private int mBob;
    /**
     * Id of Anna's Flat, written into every push body that homeBody builds.
     */
    private int mFlat;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        mAnna = mCloud.addAccount("anna@example.com", "secret1", "Anna");
        mBob = mCloud.addAccount("bob@example.com", "secret2", "Bob");
        mFlat = mCloud.addHome("anna@example.com", "Flat", "first floor");
        mCloud.addHome("bob@example.com", "Studio", "attic");
        PropertyManager.setConfig(PropertyManager.CLOUD_URL, mCloud.getUrl());
        DataHttpIn.sSessionId = "";
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : mControllers) {
            controller.pause().stop().destroy();
        }
        mCloud.stop();
    }

    private ActivityMain start(Intent intent) {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    private ActivityMain loggedIn(String account, String password) throws Exception {
        ActivityMain main = start(null);
        ((EditText) main.findViewById(R.id.login_account)).setText(account);
        ((EditText) main.findViewById(R.id.login_password)).setText(password);
        main.findViewById(R.id.login_button).performClick();
        // A row in the home list is taken as the sign that the login has finished.
        await(() -> ((LinearLayout) main.findViewById(R.id.home_list)).getChildCount() > 0);
        return main;
    }

    /** As Android reports the screen in front; with no task set, none is. */
    private static void onTop(ActivityMain main) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(main, main.getClass());
        // Reports one task whose top activity is this ActivityMain, so the app's check through
        // ActivityManager finds the screen in front and shows a popup; tests that skip this get a
        // notification instead.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Polls every 10 ms, idling the main looper, and unlike a plain wait it asserts the
        // condition once the 20 s run out.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String push(String type, int userId, String body) {
        // A push text is four fields joined by semicolons: type, user id, JSON body and a fixed
        // timestamp.
        return type + ";" + userId + ";" + body + ";20991231000000";
    }

    private String homeBody(String account, String tips) {
        // The JSON is left without its closing brace so a caller can append more fields before
        // adding "}". homegroupNumber is 800000 plus the home id, so home 3 gives "800003".
        return "{\"loginAccount\":\"" + account + "\",\"homegroupNumber\":\"" + (800000 + mFlat)
                + "\",\"homegroupId\":\"" + mFlat + "\",\"tips\":\"" + tips + "\"";
    }

    private static String popupText(ActivityMain main) {
        // Reads the message of the popup PushManager holds in mMsgDialog; it only works once that
        // dialog exists.
        return ((TextView) main.mPushManager.mMsgDialog.getContentView().findViewById(R.id.text_msg)).getText().toString();
    }

    /** The stored pushes: msg, is_read, receive_type, in order. */
    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Reads every stored push in provider order; try-with-resources closes the cursor.
        try (Cursor c = MideaApplication.getResolver().query(TablePushInfo.URI_TABLE_PUSH_INFO, null, null, null, null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(c.getColumnIndex(TablePushInfo.FIELD_MSG)) + "," + c.getString(c.getColumnIndex(TablePushInfo.FIELD_IS_READ))
                        + "," + c.getString(c.getColumnIndex(TablePushInfo.FIELD_ACCEPT_TYPE)));
            }
        }
        return rows;
    }

    @Test
    public void anInvitationShowsThePopupAndAcceptingItReachesTheCloudAndToasts() throws Exception {
        // Bob is in front and receives Anna's invitation to her Flat.
        ActivityMain bob = loggedIn("bob@example.com", "secret2");
        onTop(bob);
        mCloud.push(mBob, push("homegroup/member/add/send", mBob, homeBody("anna@example.com", "Anna invites you to Flat") + "}"));
        await(() -> bob.mPushManager.mMsgDialog != null && bob.mPushManager.mMsgDialog.isShowing());
        assertEquals("Anna invites you to Flat", popupText(bob));

        // The yes button accepts the invitation.
        bob.mPushManager.mMsgDialog.getContentView().findViewById(R.id.text_yes).performClick();
        await(() -> bob.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        // Accepting sent the invite response to the server.
        assertTrue(mCloud.getReceived().contains("homegroup/member/invite/response"));
        // The stored push is marked read with accept type 1.
        await(() -> rows().equals(List.of("Anna invites you to Flat,true,1")));
    }

    @Test
    public void anAcceptanceTheCloudRefusesToastsTheCloudsMessage() throws Exception {
        ActivityMain bob = loggedIn("bob@example.com", "secret2");
        onTop(bob);
        // The invitation names carl, who has no account; the server refuses the acceptance with
        // its own message, and the toast shows that text instead of send_success.
        mCloud.push(mBob, push("homegroup/member/add/send", mBob, homeBody("carl@example.com", "Carl invites you to Flat") + "}"));
        await(() -> bob.mPushManager.mMsgDialog != null && bob.mPushManager.mMsgDialog.isShowing());
        bob.mPushManager.mMsgDialog.getContentView().findViewById(R.id.text_yes).performClick();
        await(() -> "no invitation to this home".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aJoinRequestAnsweredNoOnTheNotificationOfAScreenNotInFront() throws Exception {
        // onTop is not called here, so no screen is reported in front and the push must become a
        // notification.
        ActivityMain anna = loggedIn("anna@example.com", "secret1");
        mCloud.push(mAnna, push("homegroup/member/join/send", mAnna, homeBody("bob@example.com", "Bob asks to join Flat")
                + ",\"userId\":\"" + mBob + "\"}"));
        NotificationManager manager = (NotificationManager) anna.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> manager.getActiveNotifications().length == 1);
        Notification notification = manager.getActiveNotifications()[0].getNotification();
        // Inflates the notification's RemoteViews into a throwaway FrameLayout so its texts and
        // buttons can be read.
        View view = notification.contentView.apply(anna, new FrameLayout(anna));
        assertEquals("Bob asks to join Flat", ((TextView) view.findViewById(R.id.statusbar_msg)).getText().toString());
        // The answer buttons are shown on the notification.
        assertEquals(View.VISIBLE, view.findViewById(R.id.statusbar_bg_btn).getVisibility());

        // The answer goes to the app's own receiver alone: its intent names the app's package.
        PendingIntent.getBroadcast(anna, manager.getActiveNotifications()[0].getId(), new Intent("NO").setPackage(anna.getPackageName()),
                PendingIntent.FLAG_NO_CREATE).send();
        // The lookup above uses FLAG_NO_CREATE with the notification id as request code, so it
        // returns the PendingIntent the app registered, or null if there is none, in which case
        // send throws and the test fails.
        await(() -> anna.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        // Answering removed the notification.
        assertEquals(0, manager.getActiveNotifications().length);
        assertTrue(mCloud.getReceived().contains("homegroup/member/join/response"));
        // A refused request is stored unread with accept type 0.
        await(() -> rows().equals(List.of("Bob asks to join Flat,false,0")));
    }

    @Test
    public void aForcedLogoutShowsTheLoginForm() throws Exception {
        ActivityMain anna = loggedIn("anna@example.com", "secret1");
        onTop(anna);
        // A "user/login" push to a logged-in user forces a logout.
        mCloud.push(mAnna, push("user/login", mAnna, "{\"tips\":\"You logged in elsewhere\"}"));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You logged in elsewhere", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's work is posted to the main looper, so it is idled before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the application started after the logout opens ActivityMain on its login
        // form.
        ActivityMain form = start(shadowOf(MideaApplication.getApplication()).getNextStartedActivity());
        assertEquals(View.VISIBLE, form.findViewById(R.id.login_form).getVisibility());
        assertEquals("", DataHttpIn.sSessionId);
        // Automatic login is turned off, so the next start does not log in again.
        assertEquals("false", PropertyManager.getConfig(PropertyManager.AUTO_LOGIN));
    }

    @Test
    public void aMalformedPushTextIsDroppedAndTheChannelGoesOn() throws Exception {
        ActivityMain anna = loggedIn("anna@example.com", "secret1");
        onTop(anna);
        // This text has only three fields, lacking the timestamp.
        mCloud.push(mAnna, "homegroup/delete;" + mAnna + ";{}");
        // A push type the app does not know.
        mCloud.push(mAnna, push("no/such/push", mAnna, "{\"tips\":\"unknown\"}"));
        // The body is a JSON array, not an object.
        mCloud.push(mAnna, push("homegroup/member/quit", mAnna, "[\"not\",\"an\",\"object\"]"));
        // A well-formed push sent after the three bad ones.
        mCloud.push(mAnna, push("homegroup/delete", mAnna, homeBody("anna@example.com", "Flat was deleted") + "}"));
        await(() -> anna.mPushManager.mMsgDialog != null && anna.mPushManager.mMsgDialog.isShowing());
        assertEquals("Flat was deleted", popupText(anna));
        // Only the well-formed push was stored; its accept type reads null since it was never
        // answered.
        await(() -> rows().equals(List.of("Flat was deleted,true,null")));
    }

    @Test
    public void aChannelEndedByAFailedPollOpensAgainWhenTheNetworkIsBack() throws Exception {
        ActivityMain anna = loggedIn("anna@example.com", "secret1");
        onTop(anna);
        // With the server down, the next poll fails and the thread named "RemotePush" has to end
        // before the test goes on.
        mCloud.stop();
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("RemotePush")));
        mCloud.start();
        // The URL is read again from the restarted server and stored before the network broadcast.
        PropertyManager.setConfig(PropertyManager.CLOUD_URL, mCloud.getUrl());

        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        // A connectivity broadcast reporting a connected Wi-Fi network is what makes the app open
        // the channel again.
        anna.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        // This push is sent after the broadcast and is shown only if a new channel is running.
        mCloud.push(mAnna, push("homegroup/delete", mAnna, homeBody("anna@example.com", "Flat was deleted") + "}"));
        await(() -> anna.mPushManager.mMsgDialog != null && anna.mPushManager.mMsgDialog.isShowing());
        assertEquals("Flat was deleted", popupText(anna));
    }
}
