/*
 * Gives subclasses one NoticeRunner shared by all model instances and counted by enables. The
 * first onEnable creates and starts it, and the onDisable that brings the count back to zero ends
 * it and drops it. postNotice hands a notice and its disposer to that runner.
 */
package com.branoro.ai.appliances.model;

import com.branoro.ai.appliances.common.INoticeAsyncDisposer;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeRunner;

public abstract class ModelAsync extends ModelBase implements INoticeAsyncDisposer {
	
	private static NoticeRunner noticeRunner = null;
	private static int enableCount = 0;
	
	@Override
	protected void onDisable() {
		
		--enableCount;
		if (0 == enableCount) {
			
			noticeRunner.over();
			noticeRunner = null;
		}
	}

	
	@Override
	protected void onEnable() {
		
		++enableCount;
		
		if (null == noticeRunner) {
			
			noticeRunner = new NoticeRunner();
			noticeRunner.start();
		}
	}
	
	protected int postNotice(Notice notice, INoticeAsyncDisposer disposer) {
		
		// Without a running runner the notice is not queued and -1 comes back.
		return noticeRunner == null ? -1 : noticeRunner.postNotice(notice, disposer);
	}
}
