package com.branoro.ai.appliances.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataDevice;
import com.branoro.ai.appliances.datas.DataHome;
import com.branoro.ai.appliances.datas.DataHttpGetDevices;
import com.branoro.ai.appliances.datas.DataHttpGetHomeList;
import com.branoro.ai.appliances.datas.DataHttpGetLoginId;
import com.branoro.ai.appliances.datas.DataHttpIn;
import com.branoro.ai.appliances.datas.DataHttpUserLogin;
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
    private int mHomeId;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        mCloud.addAccount("anna@example.com", "secret1", "Anna");
        mHomeId = mCloud.addHome("anna@example.com", "Flat", "first floor");
        mCloud.addAppliance(mHomeId, "0000EA31000000000000000001", 0xEA, "Fridge", "kitchen");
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
        assertEquals(0, mView.postNotice(notice, timeout));
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (Notice reply : mReplies) {
                if (reply.mTimestamp == notice.mTimestamp) {
                    return reply;
                }
            }
        }
        throw new AssertionError("no reply to " + notice);
    }

    private DataHttpUserLogin login(String account, String password) throws Exception {
        assertEquals(0, request(new DataHttpGetLoginId(account), 10000).mResult);
        DataHttpUserLogin login = new DataHttpUserLogin();
        login.mLoginAcount = account;
        login.mPassword = password;
        assertEquals(0, request(login, 10000).mResult);
        return login;
    }

    @Test
    public void loginThenTheSessionsHomesAndAppliancesComeBackFilled() throws Exception {
        DataHttpUserLogin login = login("anna@example.com", "secret1");
        assertEquals(0, login.mErrorCode);
        assertEquals("Anna", login.mNickName);

        DataHttpGetHomeList homes = new DataHttpGetHomeList();
        Notice reply = request(homes, 10000);
        assertEquals(0, reply.mResult);
        assertEquals(homes, reply.mData);
        assertEquals(1, homes.mHomeList.size());
        assertEquals(mHomeId, ((DataHome) homes.mHomeList.get(0)).mHomeId);
        assertEquals("true", ((DataHome) homes.mHomeList.get(0)).mIsDefault);

        DataHttpGetDevices devices = new DataHttpGetDevices(String.valueOf(mHomeId));
        assertEquals(0, request(devices, 10000).mResult);
        DataDevice fridge = (DataDevice) devices.mDeviceList.get(0);
        assertEquals("0000EA31000000000000000001", fridge.mSn);
        assertEquals((byte) 0xEA, fridge.mDeviceType);
    }

    @Test
    public void theCloudsRefusalsComeBackWithItsMessage() throws Exception {
        DataHttpUserLogin wrong = login("anna@example.com", "secret2");
        assertEquals(CloudServer.ERROR_PASSWORD, wrong.mErrorCode);
        assertEquals("wrong password", wrong.mErrorMsg);

        DataHttpGetLoginId unknown = new DataHttpGetLoginId("bob@example.com");
        assertEquals(0, request(unknown, 10000).mResult);
        assertEquals(CloudServer.ERROR_ACCOUNT, unknown.mErrorCode);

        DataHttpIn.sSessionId = "";
        DataHttpGetHomeList homes = new DataHttpGetHomeList();
        assertEquals(0, request(homes, 10000).mResult);
        assertEquals(CloudServer.ERROR_SESSION, homes.mErrorCode);
        assertTrue(homes.mHomeList.isEmpty());
    }

    @Test
    public void aCloudThatAnswersTooLateGivesTheTimeoutResult() throws Exception {
        mCloud.setDelay(3000);
        assertEquals(5, request(new DataHttpGetLoginId("anna@example.com"), 500).mResult);
    }

    @Test
    public void anUnreachableCloudGivesTheNetworkResult() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        PropertyManager.setConfig(PropertyManager.CLOUD_URL, "http://127.0.0.1:" + closed);
        DataHttpGetLoginId loginId = new DataHttpGetLoginId("anna@example.com");
        assertEquals(40, request(loginId, 10000).mResult);
        assertNotNull(loginId.mReasonPhrase);
    }
}
