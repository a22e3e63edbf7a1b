/*
 * Shares one NoticeRunner across all instances by counting enables: the first onEnable starts it,
 * the onDisable that brings the count to zero stops it, and postNotice returns -1 while none is
 * running.
 */
package com.branoro.ai.appliances.remote;

import com.branoro.ai.appliances.common.INoticeAsyncDisposer;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeRunner;

public abstract class RemoteAsync extends RemoteBase implements INoticeAsyncDisposer{
	private static NoticeRunner noticeRunner;
	private static int enableCount = 0;

	protected void onDisable() {
		enableCount--;
		if(enableCount == 0){
			noticeRunner.over();
			noticeRunner = null;
		}		
	}

	protected void onEnable() {
		enableCount++;
		if(noticeRunner == null){
			noticeRunner = new NoticeRunner();
			noticeRunner.start();
		}
	}

	protected int postNotice(Notice notice, INoticeAsyncDisposer disposer) {
		return noticeRunner==null?-1:noticeRunner.postNotice(notice, disposer);
	}

}
