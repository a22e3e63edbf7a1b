/*
 * Abstract base for phone-mode activities; it adds only a log tag to ActivityBase.
 */
package com.branoro.ai.appliances.activity;

/**
 * Phone counterpart of pad.ActivityPad. Notices go through ActivityBase directly, without a
 * NoticeExchangerProxy.
 */
public abstract class ActivityPhone extends ActivityBase {
	private static final String TAG = "ActivityPhone";
}
