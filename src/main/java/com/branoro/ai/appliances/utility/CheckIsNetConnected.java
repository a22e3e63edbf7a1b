/*
 * Checks reachability by running a one-packet ping as a child process, with exit status 0 meaning
 * reachable. isWanConnnected pings a fixed host and caches the answer in a static flag.
 * getConnectivity reads the active network from the system and pairs it with that cached flag, so
 * the WAN field stays false until isWanConnnected has run. The ping blocks the calling thread for
 * up to the timeout.
 */
package com.branoro.ai.appliances.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branoro.ai.appliances.datas.DataConnectivity;

import java.io.IOException;

/**
 * 检测网络链接
 * 
 */
public class CheckIsNetConnected {
	private static String TAG = "CheckIsNetConnected"; // LOG标记
	private static boolean mIsWanConnect = false;

	/**
	 * 检测到WEB服务器的可链接性
	 * 
	 * @param host
	 *            服务器
	 * @param timeout
	 *            超时时间 秒
	 * @return 是否可连接
	 */
	public static boolean checkConnectivity(String host, int timeout) {
		// Any exception leaves connectStatus false, so a failed ping and a failed launch look the
		// same.
		int status = 0;
		boolean connectStatus = false; // 连接状态
		HelperLog.log(TAG, "checkConnectivity", "host timeout:" + host
				+ timeout);
		long msStartTime = System.currentTimeMillis();
		try {
			// "-c 1" sends one packet and "-w" caps the wait at timeout seconds; waitFor blocks
			// until the process ends.
			Process process = Runtime.getRuntime().exec(
					"ping -c 1 -w " + timeout + " " + host);
			status = process.waitFor();
			process.destroy();
			connectStatus = (status == 0);
			HelperLog.log(TAG, "checkConnectivity", "host status:" + host
					+ status);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		long msPassed = System.currentTimeMillis() - msStartTime;
		// A timeout of 5 gives 5000 ms; a call that took 5000 ms or more is logged with level 1
		// instead of 0.
		int nANRTime = timeout * 1000; // ANR相应时间
		HelperLog.log(TAG, "checkConnectivity", (msPassed >= nANRTime) ? 1 : 0,
				"host time:" + host + msPassed);

		return connectStatus;
	}

	/**
	 * 检测网络连接状态
	 * 
	 * @return 网络连接信息
	 */
	public static DataConnectivity getConnectivity() {
		ConnectivityManager manager = (ConnectivityManager) MideaApplication
				.getApplication().getSystemService(
						Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();

		DataConnectivity connectivity = new DataConnectivity();

		// With no active network, the default DataConnectivity is returned with only the cached
		// WAN flag filled in.
		if (null != activeNetworkInfo) {
			int type = activeNetworkInfo.getType(); // 网络类型
			boolean isConnected = activeNetworkInfo.isConnected(); // 是否链接上网络
			connectivity = new DataConnectivity(type, isConnected,
					mIsWanConnect);
		} else {
			connectivity.mIsWanConnected = mIsWanConnect;
		}
		return connectivity;
	}

	/**
	 * 检测外网链接
	 */
	public static boolean isWanConnnected() {
		// The assignment updates the shared flag that getConnectivity reports.
		return mIsWanConnect = checkConnectivity("iot.example", 5);
	}

}
