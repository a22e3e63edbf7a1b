/*
 * Base pad activity that sends notice posting and pre-disposal through a NoticeExchangerProxy. The
 * proxy is created in onCreate from mViewBase as it stands after the inherited onCreate has run.
 */
package com.branoro.ai.appliances.activity.pad;

import android.os.Bundle;

import com.branoro.ai.appliances.activity.ActivityBase;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeExchangerProxy;

public abstract class ActivityPad extends ActivityBase {
	protected NoticeExchangerProxy mNoticeExchangerProxy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNoticeExchangerProxy = new NoticeExchangerProxy(mViewBase);
	}

	@Override
	public int postNotice(Notice notice) {
		// Returns -1 without using the proxy when there is no view base; otherwise returns
		// whatever the proxy returns.
		return (mViewBase == null) ? -1 : mNoticeExchangerProxy.postNotice(notice);
	}

	@Override
	public int postNotice(Notice notice, long delaytime) {
		return (mViewBase == null) ? -1 : mNoticeExchangerProxy.postNotice(notice, delaytime);
	}

	@Override
	public int preDisposeNotice(Notice notice) {
		return mNoticeExchangerProxy.preDisposeNotice(notice);
	}
}
