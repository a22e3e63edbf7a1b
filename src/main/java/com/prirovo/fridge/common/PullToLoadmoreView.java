/*
 * Adds paged loading to a scroll view. After inflation a footer is appended to its single
 * LinearLayout child, and a scroll that reaches the bottom calls the listener once. mLoading then
 * blocks further calls until onFooterLoadComplete runs, so the listener must call it when its page
 * arrives or stop reporting canLoadMore.
 */
package com.prirovo.fridge.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirovo.fridge.util.CommonUtil;

/**
 * A scroll view around one LinearLayout, to which it adds a footer. Scrolled to the bottom, it asks
 * its listener for the next page while the listener can load more.
 */
public class PullToLoadmoreView extends ScrollView {
	private static final String TAG = "PullToLoadmoreView";

	public interface OnFooterLoadListener {
		void onFooterLoad(PullToLoadmoreView view);

		boolean canLoadMore();
	}

	private OnFooterLoadListener mListener;
	private TextView mFooter;
	/**
	 * Set while a page is being requested; only onFooterLoadComplete clears it.
	 */
	private boolean mLoading;

	public PullToLoadmoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mFooter = new TextView(getContext());
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setText("上拉加载更多");
		mFooter.setVisibility(View.INVISIBLE);
		((LinearLayout) getChildAt(0)).addView(mFooter, LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dp2px(getContext(), 40));
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		mListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The bottom is reached when the scroll offset plus the visible height covers the child,
		// e.g. 600 + 400 >= 1000. canLoadMore is asked last, only once the other checks pass.
		if (!mLoading && mListener != null && t + getHeight() >= getChildAt(0).getHeight() && mListener.canLoadMore()) {
			mLoading = true;
			mFooter.setText("正在加载...");
			mListener.onFooterLoad(this);
		}
	}

	/**
	 * Re-arms loading and restores the footer's idle text; it must follow every onFooterLoad.
	 */
	public void onFooterLoadComplete() {
		mLoading = false;
		mFooter.setText("上拉加载更多");
	}

	public void setFootViewVisibility(int visibility) {
		mFooter.setVisibility(visibility);
	}
}
