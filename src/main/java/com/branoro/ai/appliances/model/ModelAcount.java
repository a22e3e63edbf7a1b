package com.branoro.ai.appliances.model;

import com.branoro.ai.appliances.common.INoticeAsyncDisposer;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeMatcher;

public class ModelAcount extends ModelDatabase implements INoticeAsyncDisposer {
	
	public ModelAcount() {
		
		super();
		// Registers three ids with matcher argument 2. No case handles them yet, so they all go to
		// the base class.
		addNoticeMatcher(new NoticeMatcher(73130, 2));
		addNoticeMatcher(new NoticeMatcher(73131, 2));
		addNoticeMatcher(new NoticeMatcher(73132, 2));
	}

	
	@Override
	protected int doDisposeNotice(Notice notice) {
		
		switch (notice.mId) {
		
		default: break;			
		}
		
		return super.doDisposeNotice(notice);
	}
	
	@Override
	public int asyncDisposeNotice(Notice notice) {
		
		switch (notice.mId) {

		
		default: break;
		}
		
		// Always returns 2, whatever the notice.
		return 2;
	}
}
