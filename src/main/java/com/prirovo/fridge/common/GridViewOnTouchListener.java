/*
 * Consumes move events on a grid so it cannot scroll. Downs and ups still pass through, so taps
 * keep selecting items.
 */
package com.prirovo.fridge.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a grid from scrolling by itself: its moves are left to the scroll view around it.
 */
public class GridViewOnTouchListener implements View.OnTouchListener {
	private static final String TAG = "GridViewOnTouchListener";

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_MOVE;
	}
}
