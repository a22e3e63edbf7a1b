/*
 * The pad counterpart of ActivityMain. It builds MainScreen on top of ActivityPadInside, gives it
 * every notice first, and ends its appliance listens when destroyed.
 */
package com.branoro.ai.appliances.activitys.pad;

import android.os.Bundle;

import com.branoro.ai.appliances.activity.pad.ActivityPadInside;
import com.branoro.ai.appliances.activitys.MainScreen;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.view.ViewBase;
import com.branoro.ai.appliances.view.ViewMaster;

/**
 * The main screen in pad mode, which MideaApplication.returnMain starts when isPad() is set; its view
 * takes the plugins' cards.
 */
public class ActivityPadMain extends ActivityPadInside {
	private static final String TAG = "ActivityPadMain";

	/** The login form and the homes' list. */
	protected MainScreen mMainScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMainScreen = new MainScreen(this);
	}

	@Override
	protected void onDestroy() {
		// Stops the listens while the activity can still post notices.
		mMainScreen.stopListening();
		super.onDestroy();
	}

	@Override
	protected int doDisposeNotice(Notice notice) {
		// 0 means MainScreen consumed the notice; anything else goes on to ActivityPadInside.
		return mMainScreen.disposeNotice(notice) == 0 ? 0 : super.doDisposeNotice(notice);
	}

	@Override
	protected ViewBase newViewBase() {
		// The view is built on the activity's mHandler.
		return new ViewMaster(mHandler);
	}
}
