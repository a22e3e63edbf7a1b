/*
 * Tests that connectivity broadcasts reach a screen as long as it listens. The screen posts a
 * multi-status listen 73011 that never times out. Each system connectivity broadcast then arrives
 * as a 73011 notice carrying DataConnectivity. Ignoring the listen with 73012 and the listen's
 * timestamp ends the listen, so later broadcasts bring nothing.
 */
package com.branoro.ai.appliances.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataConnectivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

	/**
	 * Builds a NetworkInfo whose detailed and coarse states both follow `connected`, with subtype
	 * 0 and marked available. It is sent as the system connectivity broadcast extra.
	 */
	private static void broadcast(int type, boolean connected) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
	}

	@Test
	public void connectivityChangesReachAListenerUntilItIgnores() throws Exception {
		ViewProbe view = new ViewProbe();
		try {
			Notice listen = new Notice(2, 3, 73011).multiStatus();
			// multiStatus and a Long.MAX_VALUE timeout let the one listen receive many notices.
			// Its timestamp is what the ignore later names.
			view.postNotice(listen, Long.MAX_VALUE);

			broadcast(ConnectivityManager.TYPE_WIFI, true);
			DataConnectivity wifi = (DataConnectivity) view.take(73011).mData;
			assertTrue(wifi.isWifi() && wifi.mIsConnected);
			broadcast(ConnectivityManager.TYPE_MOBILE, false);
			Notice lost = view.take(73011);
			assertEquals(0, lost.mResult);
			assertEquals(23, lost.mType);
			assertTrue(((DataConnectivity) lost.mData).isMobile() && !((DataConnectivity) lost.mData).mIsConnected);

			// The ignore is answered 0, and the listen itself ends with a last 73011 whose result
			// is 9.
			view.postNotice(new Notice(2, 3, 73012, 2, listen.mTimestamp));
			assertEquals(0, view.take(73012).mResult);
			assertEquals(9, view.take(73011).mResult);

			broadcast(ConnectivityManager.TYPE_WIFI, true);
			// Its reply comes after any for the change: the model takes notices in order.
			view.postNotice(new Notice(2, 3, 73012, 2, listen.mTimestamp));
			// A second ignore of the same listen is answered 2, and the wifi broadcast sent before
			// it produced no 73011, so the listen was already gone.
			assertEquals(2, view.take(73012).mResult);
			assertTrue(view.left(73011).isEmpty());
		} finally {
			view.onDestroy();
		}
	}
}
