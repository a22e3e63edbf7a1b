/*
 * Hosts MainScreen in the phone's ActivityInside: it is created after the base setup, it gets
 * notices first, and its listens are ended when the activity is destroyed.
 */
package com.branoro.ai.appliances.activitys;

import android.os.Bundle;

import com.branoro.ai.appliances.activity.ActivityInside;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.view.ViewBase;
import com.branoro.ai.appliances.view.ViewMaster;

/**
 * The launcher: the main screen of the phone, whose view takes the plugins' cards.
 */
public class ActivityMain extends ActivityInside {
	private static final String TAG = "ActivityMain";

	/** The login form and the homes' list. */
	protected MainScreen mMainScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMainScreen = new MainScreen(this);
	}

	@Override
	protected void onDestroy() {
		// Posts an ignore for every listen that MainScreen started before the activity goes.
		mMainScreen.stopListening();
		super.onDestroy();
	}

	@Override
	protected int doDisposeNotice(Notice notice) {
		// A result of 0 means MainScreen took the notice; any other result passes it on to
		// ActivityInside's handling.
		return mMainScreen.disposeNotice(notice) == 0 ? 0 : super.doDisposeNotice(notice);
	}

	@Override
	protected ViewBase newViewBase() {
		return new ViewMaster(mHandler);
	}
}
