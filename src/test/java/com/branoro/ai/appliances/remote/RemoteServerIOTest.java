/*
 * Tests how cloud requests from a view to module 4 end when the cloud is slow or unreachable.
 * setUp starts a local CloudServer, points the cloud URL at it and creates a ViewBase whose
 * main-looper handler collects replies. request() posts notice 74101 with the given timeout and
 * waits for the reply that carries the notice's timestamp. tearDown destroys the view before
 * stopping the server.
 */
package com.branoro.ai.appliances.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataHttpGetLoginId;
import com.branoro.ai.appliances.utility.PropertyManager;
import com.branoro.ai.appliances.view.ViewBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import standin.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteServerIOTest {
    private final List<Notice> mReplies = new ArrayList<>();
    private final CloudServer mCloud = new CloudServer();
    private ViewBase mView;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        mCloud.addAccount("anna@example.com", "secret1", "Anna");
        PropertyManager.setConfig(PropertyManager.CLOUD_URL, mCloud.getUrl());
        mView = new ViewBase(new Handler(Looper.getMainLooper(), msg -> mReplies.add((Notice) msg.obj)));
        mView.onCreate();
    }

    @After
    public void tearDown() {
        mView.onDestroy();
        mCloud.stop();
    }

    /** Posts a cloud request from the view to module 4 and waits (bounded) for its reply. */
    private Notice request(Object data, long timeout) throws Exception {
        Notice notice = new Notice(2, 4, 74101, (short) 36, data);
        // postNotice returns 0 when it accepts the request. Otherwise no reply would be worth
        // waiting for.
        assertEquals(0, mView.postNotice(notice, timeout));
        // The wait is always bounded by 20 s, whatever the request timeout is, so a 10000 ms
        // request can still fail and reply in time.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (Notice reply : mReplies) {
                // Replies are matched by timestamp, because mReplies keeps every reply the view
                // has received.
                if (reply.mTimestamp == notice.mTimestamp) {
                    return reply;
                }
            }
        }
        throw new AssertionError("no reply to " + notice);
    }

    @Test
    public void aCloudThatAnswersTooLateGivesTheTimeoutResult() throws Exception {
        // The server answers after 3000 ms, while the request allows 500 ms, so the reply is the
        // timeout result 5.
        mCloud.setDelay(3000);
        assertEquals(5, request(new DataHttpGetLoginId("anna@example.com"), 500).mResult);
    }

    @Test
    public void anUnreachableCloudGivesTheNetworkResult() throws Exception {
        int closed;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused and the result is 40, with a reason phrase set.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        PropertyManager.setConfig(PropertyManager.CLOUD_URL, "http://127.0.0.1:" + closed);
        DataHttpGetLoginId loginId = new DataHttpGetLoginId("anna@example.com");
        assertEquals(40, request(loginId, 10000).mResult);
        assertNotNull(loginId.mReasonPhrase);
    }
}
