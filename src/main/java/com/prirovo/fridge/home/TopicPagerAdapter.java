/*
 * Serves a fixed list of views as ViewPager pages. Each page's key object is the view itself,
 * added to the container when the page is created and removed when it is destroyed.
 */
package com.prirovo.fridge.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages that are views given beforehand.
 */
public class TopicPagerAdapter extends PagerAdapter {
	private static final String TAG = "TopicPagerAdapter";
	private List<View> mViews;

	public TopicPagerAdapter(List<View> views) {
		mViews = views;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity is enough because instantiateItem returns the very view it added.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mViews.get(position));
		return mViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mViews.get(position));
	}
}
