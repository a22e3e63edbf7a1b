package com.branoro.ai.appliances.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.activitys.ActivityMain;
import com.branoro.ai.appliances.datas.DataAppliances;
import com.branoro.ai.appliances.datas.DataDevice;
import com.branoro.ai.appliances.datas.DataHttpIn;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PropertyManager;
import com.branoro.ai.fridge.activity.ActivitySlaveFridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.CloudServer;
import standin.FridgeAppliance;

/**
 * The fridge screen's push dialog: the cloud stand-in pushes to the logged-in user, RemotePush
 * informs the listens that the fridge's plugin forwarded for ActivitySlave's PushManager(…, 2, 5, 5).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySlaveTest {

    private static void await(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the fridge screen of the appliance, has the cloud push "appliance/active", presses OK and closes the screen. */
    private static void pushAndConfirm(CloudServer cloud, int userId, String deviceId) throws Exception {
        ActivityController<ActivitySlaveFridge> controller = Robolectric.buildActivity(ActivitySlaveFridge.class,
                ActivitySlaveFridge.newIntent(MideaApplication.getApplication(), new DataAppliances((byte) 0xEA, deviceId))).setup();
        try {
            ActivitySlave slave = controller.get();
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(slave, ActivitySlaveFridge.class);
            shadowOf((ActivityManager) slave.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
            cloud.push(userId, "appliance/active;" + userId + ";{\"applianceId\":\"" + deviceId + "\",\"oldHomegroupNumber\":\"800101\","
                    + "\"oldHomegroupId\":\"101\",\"newHomegroupNumber\":\"\",\"newHomegroupId\":\"\",\"tips\":\"The fridge left Flat\"};20991231000000");
            await(() -> slave.mPushManager.mMsgDialog != null && slave.mPushManager.mMsgDialog.isShowing());
            assertEquals("The fridge left Flat",
                    ((TextView) slave.mPushManager.mMsgDialog.getContentView().findViewById(R.id.text_msg)).getText().toString());
            slave.mPushManager.mMsgDialog.getContentView().findViewById(R.id.text_ok).performClick();
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aPushForAnApplianceNoHomeHoldsClosesTheFridgeScreen() throws Exception {
        CloudServer cloud = new CloudServer();
        FridgeAppliance fridge = new FridgeAppliance();
        cloud.start();
        ActivityController<ActivityMain> main = null;
        try {
            int anna = cloud.addAccount("anna@example.com", "secret1", "Anna");
            cloud.addAppliance(cloud.addHome("anna@example.com", "Flat", "first floor"), "0000EA31000000000000000001", 0xEA, "Fridge", "kitchen");
            PropertyManager.setConfig(PropertyManager.CLOUD_URL, cloud.getUrl());
            PropertyManager.setConfig(PropertyManager.HOME_DEVICE_IP, "127.0.0.1");
            PropertyManager.setConfig(PropertyManager.HOME_DEVICE_PORT, String.valueOf(fridge.start()));
            DataHttpIn.sSessionId = "";
            main = Robolectric.buildActivity(ActivityMain.class).setup();
            ((EditText) main.get().findViewById(R.id.login_account)).setText("anna@example.com");
            ((EditText) main.get().findViewById(R.id.login_password)).setText("secret1");
            main.get().findViewById(R.id.login_button).performClick();
            LinearLayout homes = (LinearLayout) main.get().findViewById(R.id.home_list);
            await(() -> homes.getChildCount() == 2);
            String held = ((DataDevice) homes.getChildAt(1).getTag()).mDeviceId;

            pushAndConfirm(cloud, anna, held);
            assertNull(shadowOf(MideaApplication.getApplication()).getNextStartedActivity());

            pushAndConfirm(cloud, anna, "0000100000000999");
            Intent next = shadowOf(MideaApplication.getApplication()).getNextStartedActivity();
            assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
            assertEquals(MideaApplication.SIGN_NONE, next.getIntExtra(MideaApplication.INTENT_SIGN, -1));
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        } finally {
            if (main != null) {
                main.pause().stop().destroy();
            }
            cloud.stop();
            fridge.stop();
        }
    }
}
