/*
 * Routes the three connectivity notices to a NoticeListener built in the constructor, which is
 * given one template notice per ID. doDisposeNotice passes each such notice to the listener. It
 * reports RESULT_END once popNotices finds nothing left. matchNotice widens matching for listen
 * notices so they also match Notice objects with the inform ID or with a timestamp that matches.
 */
package com.branoro.ai.appliances.model;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeListener;
import com.branoro.ai.appliances.common.NoticeMatcher;
import com.branoro.ai.appliances.utility.HelperLog;

public class ModelNetwork extends ModelBase {
	
	private NoticeListener noticeListener = null;
	
	public ModelNetwork() {
		
		super();

		this.addNoticeMatcher(ID_CONNECTIVITY_INFORM, STATUS_REQUEST);
		// Listen is registered with the multi-request status, while inform and ignore use the
		// plain request status.
		this.addNoticeMatcher(ID_CONNECTIVITY_LISTEN, STATUS_REQUEST_MULTI);
		this.addNoticeMatcher(ID_CONNECTIVITY_IGNORE, STATUS_REQUEST);
		
		noticeListener = new NoticeListener(this);
		noticeListener.inform(new Notice(0, 0, ID_CONNECTIVITY_INFORM, 0L, TYPE_CONNECTIVITY, null));
		noticeListener.listen(new Notice(0, 0, ID_CONNECTIVITY_LISTEN, STATUS_REQUEST_MULTI, 0L));
		noticeListener.ignore(new Notice(0, 0, ID_CONNECTIVITY_IGNORE, STATUS_REQUEST, 0L));
	}
	
	@Override
	protected int doDisposeNotice(Notice notice) {
		
		int result = RESULT_MIS;
		
		switch (notice.mId) {
		
		case ID_CONNECTIVITY_INFORM:
		case ID_CONNECTIVITY_LISTEN:
		case ID_CONNECTIVITY_IGNORE:
			
			HelperLog.log("ModelNetwork", "doDisposeNotice", "CONNECTIVITY notice :" + notice);
			result = noticeListener.disposeNotice(notice);
			
			// popNotices is called with an empty matcher; when it returns null, the result becomes
			// RESULT_END whatever the listener returned.
			if (null == popNotices(new NoticeMatcher())) 
				result = RESULT_END;
			
			break;
			
		default:
			
			result = super.doDisposeNotice(notice);
			break;
		}
		
		return result;
	}
	
	@Override
	protected boolean matchNotice(Notice notice, Object matcher) {
		
		// This applies only when the notice is a listen and the matcher is a Notice; every other
		// pairing uses the base rule.
		if (notice.mId == ID_CONNECTIVITY_LISTEN && matcher instanceof Notice) {
			
			if (((Notice) matcher).mId == ID_CONNECTIVITY_INFORM) 
				return true;
			else if (new NoticeMatcher(((Notice) matcher).mTimestamp).match(notice)) 
				return true;
			else 
				return super.matchNotice(notice, matcher);
		} else
			return super.matchNotice(notice, matcher);
	}
}
