package com.branoro.ai.appliances.remote;

import com.branoro.ai.appliances.common.NoticeDispatcher;

/**
 * The dispatcher of module 4 that NoticeManager loads by name: it maps each request id posted to
 * the remote module to the class that handles it.
 */
public class RemoteDispatcher extends NoticeDispatcher {

	public RemoteDispatcher() {
		super();
		mDisposerFactory.addIDName(74101, "com.branoro.ai.appliances.remote.RemoteServerIO");
		mDisposerFactory.addIDName(75300, "com.branoro.ai.appliances.remote.RemoteServerIO");
		mDisposerFactory.addIDName(74102, "com.branoro.ai.appliances.remote.RemoteDeviceIO");
		mDisposerFactory.addIDName(74103, "com.branoro.ai.appliances.remote.RemoteDeviceIO");
		mDisposerFactory.addIDName(75104, "com.branoro.ai.appliances.remote.RemoteDeviceIO");
		mDisposerFactory.addIDName(75211, "com.branoro.ai.appliances.remote.RemoteDeviceIO");
		mDisposerFactory.addIDName(75312, "com.branoro.ai.appliances.remote.RemoteDeviceIO");
		mDisposerFactory.addIDName(74600, "com.branoro.ai.appliances.remote.RemotePush");
		mDisposerFactory.addIDName(74601, "com.branoro.ai.appliances.remote.RemotePush");
		mDisposerFactory.addIDName(73010, "com.branoro.ai.appliances.remote.RemotePush");
		for (int id = 74604; id <= 74617; id++) {
			mDisposerFactory.addIDName(id, "com.branoro.ai.appliances.remote.RemotePush");
		}
	}
}
