/*
 * Runs a plugin's type 37 request end to end against a local CloudServer. The cloud URL is pointed
 * at that server, and a bare ViewBase collects replies on the main looper. A DataHttpPlugin that
 * wraps a login-id request is then posted from module 2 to module 5. The reply must come back to
 * the view, matched by timestamp, with the same wrapped object filled in by the cloud.
 */
package com.branoro.ai.appliances.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataHttpGetLoginId;
import com.branoro.ai.appliances.datas.DataHttpPlugin;
import com.branoro.ai.appliances.utility.PropertyManager;
import com.branoro.ai.appliances.view.ViewBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class PluginSlaveServerIOTest {

    @Test
    public void aType37RequestGoesThroughTheCloudAndBackToThePlugin() throws Exception {
        CloudServer cloud = new CloudServer();
        cloud.start();
        cloud.addAccount("anna@example.com", "secret1", "Anna");
        PropertyManager.setConfig(PropertyManager.CLOUD_URL, cloud.getUrl());
        List<Notice> replies = new ArrayList<>();
        // The handler callback only appends each reply, and it runs when the main looper is idled
        // inside the wait loop below.
        ViewBase view = new ViewBase(new Handler(Looper.getMainLooper(), msg -> replies.add((Notice) msg.obj)));
        view.onCreate();
        try {
            DataHttpGetLoginId loginId = new DataHttpGetLoginId("anna@example.com");
            Notice notice = new Notice(2, 5, 75300, (short) 37, new DataHttpPlugin((byte) 0xEA, loginId));
            view.postNotice(notice, 20000);
            // The loop polls for up to 20 s, matching the request's timeout, and idles the main
            // looper each pass so replies get delivered.
            for (long end = System.currentTimeMillis() + 20000; replies.isEmpty() && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, replies.size());
            assertEquals(notice.mTimestamp, replies.get(0).mTimestamp);
            assertEquals(0, replies.get(0).mResult);
            // assertSame shows that the plugin gets back the very object it sent, with the
            // server's answer written into it.
            assertSame(loginId, ((DataHttpPlugin) replies.get(0).mData).mDataHttp);
            assertEquals(0, loginId.mErrorCode);
            assertNotNull(loginId.loginId);
            // The server received exactly one request, and it was to user/login/id/get.
            assertEquals(List.of("user/login/id/get"), cloud.getReceived());
        } finally {
            view.onDestroy();
            cloud.stop();
        }
    }
}
