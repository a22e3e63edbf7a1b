/*
 * Implements all three ViewPager page-change callbacks with empty bodies, so a subclass overrides
 * only those it needs and the others do nothing.
 */
package com.prirovo.fridge.common;

import android.support.v4.view.ViewPager;

/**
 * A page change listener that does nothing, for subclasses to take what they need.
 */
public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	private static final String TAG = "MyOnPageChangeListener";

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
