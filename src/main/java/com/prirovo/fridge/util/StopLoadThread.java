package com.prirovo.fridge.util;

import android.os.Handler;

/**
 * Sends an empty message "what" to the handler once the delay has passed.
 */
public class StopLoadThread extends Thread {
	private static final String TAG = "StopLoadThread";
	private Handler mHandler;
	private int mWhat;
	private long mDelay;

	public StopLoadThread(Handler handler, int what, long delay) {
		mHandler = handler;
		mWhat = what;
		mDelay = delay;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(mDelay);
		} catch (InterruptedException e) {
			return;
		}
		mHandler.sendEmptyMessage(mWhat);
	}
}
