/*
 * Base of the module-4 disposers: it fixes their module and widens notice matching so that a
 * cached request can be found again by the object it carries.
 */
package com.branoro.ai.appliances.remote;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeExternaler;

public abstract class RemoteBase extends NoticeExternaler {

	public RemoteBase() {
		// Remote disposers are module 4.
		super(MODULE_REMOTE);
	}

	/**
	 * A cached request notice matches the object it carries as data; otherwise the Notice and
	 * NoticeMatcher rules of NoticeExternaler apply.
	 */
	@Override
	protected boolean matchNotice(Notice notice, Object matcher) {
		// equals runs on the notice's data, so that object's class decides what counts as the same
		// request; a notice with null data goes straight to the inherited rules.
		if (notice.mData != null && notice.mData.equals(matcher)) {
			return true;
		}
		return super.matchNotice(notice, matcher);
	}
}
