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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.activitys.ActivityMain;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeManager;
import com.branoro.ai.appliances.datas.DataAppliances;
import com.branoro.ai.appliances.datas.DataDevice;
import com.branoro.ai.appliances.datas.DataHttpIn;
import com.branoro.ai.appliances.datas.DataPush;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PropertyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.CloudServer;

/**
 * The fridge screen's push dialog. ActivitySlave's PushManager(…, 2, 5, 5) listens through the
 * plugin module, which issue 5 dispatches; here the push reaches the screen as module 5 answers
 * the screen's listen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySlaveTest {
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : mControllers) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends ActivityBase> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Shows "appliance/active" on the screen of the appliance and presses OK. */
    private ActivitySlave pushAndConfirm(String deviceId) throws Exception {
        ActivitySlave slave = start(ActivitySlave.class, new Intent().putExtra(DataAppliances.NAME,
                new DataAppliances((byte) 0xCA, deviceId)));
        // the content that the concrete fridge screen sets; the popup anchors on it
        slave.setContentView(new FrameLayout(slave));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(slave, ActivitySlave.class);
        shadowOf((ActivityManager) slave.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        DataPush push = DataPush.parse("appliance/active;10001;{\"applianceId\":\"17592186044417\",\"oldHomegroupNumber\":\"800101\","
                + "\"oldHomegroupId\":\"101\",\"newHomegroupNumber\":\"\",\"newHomegroupId\":\"\",\"tips\":\"The fridge left Flat\"};20991231000000");
        NoticeManager.getInstance().postNotice(new Notice(5, 2, 74612, 1000000003, 0,
                Notice.hashStamp(slave.mPushManager.hashCode(), 74612), (short) 200, push));
        await(() -> slave.mPushManager.mMsgDialog != null && slave.mPushManager.mMsgDialog.isShowing());
        assertEquals("The fridge left Flat",
                ((TextView) slave.mPushManager.mMsgDialog.getContentView().findViewById(R.id.text_msg)).getText().toString());
        slave.mPushManager.mMsgDialog.getContentView().findViewById(R.id.text_ok).performClick();
        return slave;
    }

    @Test
    public void aPushForAnApplianceNoHomeHoldsReturnsToTheMainScreen() throws Exception {
        CloudServer cloud = new CloudServer();
        cloud.start();
        try {
            cloud.addAccount("anna@example.com", "secret1", "Anna");
            cloud.addAppliance(cloud.addHome("anna@example.com", "Flat", "first floor"), "0000CA31000000000000000001", 0xCA, "Fridge", "kitchen");
            PropertyManager.setConfig(PropertyManager.CLOUD_URL, cloud.getUrl());
            DataHttpIn.sSessionId = "";
            ActivityMain main = start(ActivityMain.class, null);
            ((EditText) main.findViewById(R.id.login_account)).setText("anna@example.com");
            ((EditText) main.findViewById(R.id.login_password)).setText("secret1");
            main.findViewById(R.id.login_button).performClick();
            LinearLayout homes = (LinearLayout) main.findViewById(R.id.home_list);
            await(() -> homes.getChildCount() == 2);
            String held = ((DataDevice) homes.getChildAt(1).getTag()).mDeviceId;

            pushAndConfirm(held);
            assertNull(shadowOf(MideaApplication.getApplication()).getNextStartedActivity());

            pushAndConfirm("0000100000000999");
            Intent next = shadowOf(MideaApplication.getApplication()).getNextStartedActivity();
            assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
            assertEquals(MideaApplication.SIGN_NONE, next.getIntExtra(MideaApplication.INTENT_SIGN, -1));
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        } finally {
            cloud.stop();
        }
    }
}
