/*
 * Runs an Android message loop inside Runner's process(). It prepares a Looper for the thread
 * running process() and blocks in Looper.loop() until that looper quits. It then clears the stored
 * Handler and calls over(). The constructor stores the handler before calling start().
 */
package com.branoro.ai.appliances.common;

import android.os.Handler;
import android.os.Looper;

import com.branoro.ai.appliances.utility.HelperLog;

/**
 * 消息轮询线程
 * 
 *
 */
public class LoopRunner extends Runner {
	private static final String TAG = "LoopRunner";

	/**
	 * 轮询器的处理器
	 */
	public Handler mHandler = null;

	/**
	 * 构造函数
	 * 
	 * @param handler
	 *            消息处理器
	 */
	public LoopRunner(Handler handler) {
		mHandler = handler;
		start();
	}

	@Override
	protected int process() {
		// prepare() must come before loop() and throws if this thread already has a Looper.
		Looper.prepare();
		HelperLog
				.log(TAG, "process", "loop" + mHandler);
		Looper.loop();
		mHandler = null;
		HelperLog.log(TAG, "process",
				"loop end" + mHandler);
		over();
		return 0;
	}

	@Override
	public final String toString() {
		StringBuffer debug = new StringBuffer();
		debug.append("LoopRunner<").append("mHandler:").append(mHandler)
				.append(super.toString()).append(">");
		return debug.toString();
	}
}
