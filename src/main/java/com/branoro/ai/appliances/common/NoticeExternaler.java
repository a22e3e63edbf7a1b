/*
 * Keeps a shared cache of notices in a Vector and finds, reads or removes them by a matcher, on
 * top of the posting and timeout logic inherited from NoticeExchanger. Each lookup holds the
 * cache's lock and tests entries with matchNotice, so either a Notice or a NoticeMatcher can serve
 * as the key. The get methods leave entries in place, the pop methods drop only entries that are
 * not multi, and the remove methods drop every match. Single lookups take the first match in
 * insertion order.
 */
package com.branoro.ai.appliances.common;

import com.branoro.ai.appliances.utility.HelperLog;

import java.util.Iterator;
import java.util.Vector;

public abstract class NoticeExternaler extends NoticeExchanger {

	public NoticeExternaler(int module) {
		super(module);
	}

	protected boolean cacheNotice(Notice notice) {
		synchronized (mNotices) {
			return mNotices.add(notice);
		}
	}

	/**
	 * Vector.add returns true, so the result is true for any non-empty array and false for a null
	 * or empty one; each element, null included, is appended in order.
	 */
	protected boolean cacheNotices(Notice notices[]) {
		boolean flag = false;
		synchronized (mNotices) {
			if (notices != null && notices.length > 0) {
				int i = 0;
				int l = notices.length;
				do {
					if (i >= l) {
						break;
					}
					Notice notice = notices[i];
					flag = mNotices.add(notice);
					i++;
				} while (true);
			}
		}
		return flag;
	}

	/**
	 * Returns the first cached match without removing it, or null when dataMessage is null or
	 * nothing matches; a miss is logged.
	 */
	protected Notice getNotice(Object dataMessage) {
		if (dataMessage == null) {
			return null;
		}
		synchronized (mNotices) {
			Notice notice = null;
			Iterator<Notice> iterator = mNotices.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				Notice item = iterator.next();
				if (!matchNotice(item, dataMessage)) {
					continue;
				}
				notice = item;
				break;
			} while (true);
			if (notice == null) {
				HelperLog.log(TAG, "popNotice", 1, "mis dataMessage:" + dataMessage + ",mNotices:" + mNotices);
			}
			return notice;
		}
	}

	protected Notice[] getNotices(Object dataMessage) {
		if (dataMessage == null) {
			return null;
		}
		synchronized (mNotices) {
			Vector<Notice> tempNotices = new Vector<Notice>();
			for (Notice item : mNotices) {
				if (matchNotice(item, dataMessage)) {
					tempNotices.add(item);
				}
			}

			if (tempNotices.size() > 0) {
				Notice[] notices = new Notice[tempNotices.size()];
				for (int i = 0; i < notices.length; i++) {
					notices[i] = tempNotices.get(i);
				}
				return notices;
			} else {
				HelperLog.log(TAG, "popNotice", 1, "mis dataMessage:" + dataMessage + ",mNotices:" + mNotices);
				return null;
			}
		}
	}

	/**
	 * The Notice test comes first, so a Notice key is passed to the cached item's match method,
	 * while a NoticeMatcher key runs its own match on the item; any other type, null included,
	 * matches nothing.
	 */
	protected boolean matchNotice(Notice notice, Object matcher) {
		if (matcher instanceof Notice) {
			return notice.match(matcher);
		} else if (matcher instanceof NoticeMatcher) {
			return ((NoticeMatcher) matcher).match(notice);
		} else {
			return false;
		}
	}

	protected Notice popNotice(Object dataMessage) {
		if (dataMessage == null) {
			return null;
		}
		synchronized (mNotices) {
			Notice notice = null;
			Iterator<Notice> iterator = mNotices.iterator();

			do {
				if (!iterator.hasNext()) {
					break;
				}
				Notice item = iterator.next();
				if (!matchNotice(item, dataMessage)) {
					continue;
				}
				notice = item;
				break;
			} while (true);
			if (notice != null) {
				// A multi notice stays cached so that later pops keep finding it; only single
				// notices are consumed.
				if (!notice.isMulti()) {
					mNotices.remove(notice);
				}
			} else {
				HelperLog.log(TAG, "popNotice", 1, "mis dataMessage:" + dataMessage + ",mNotices:" + mNotices);
			}
			return notice;
		}
	}

	protected Notice[] popNotices(Object dataMessage) {
		if (dataMessage == null) {
			return null;
		}
		synchronized (mNotices) {
			Vector<Notice> tempNotices = new Vector<Notice>();
			for (Notice item : mNotices) {
				if (matchNotice(item, dataMessage)) {
					tempNotices.add(item);
				}
			}

			// Matches are collected first and removed only after the for-each loop ends, so
			// mNotices is not changed while it is being iterated; a miss returns null rather than
			// an empty array.
			if (tempNotices.size() > 0) {
				Notice[] notices = new Notice[tempNotices.size()];
				for (int i = 0; i < notices.length; i++) {
					// remove notice
					Notice notice = tempNotices.get(i);
					if (!notice.isMulti()) {
						mNotices.remove(notice);
					}
					notices[i] = notice;
				}
				return notices;
			} else {
				HelperLog.log(TAG, "popNotice", 1, "mis dataMessage:" + dataMessage + ",mNotices:" + mNotices);
				return null;
			}
		}
	}

	protected int prePairNotice(Notice notice) {
		return prePairNotice(notice, TIMEOUT);
	}

	/**
	 * For a request with a positive timeout, registers a matcher for its response status and
	 * schedules a copy whose source is the request's target, turned into a response. If that copy
	 * fires while the matcher is still registered, NoticeTimerTask posts it with RESULT_TIMEOUT.
	 * Long.MAX_VALUE registers the matcher but schedules nothing. Responses, or a timeout of zero
	 * or less, yield RESULT_NG with no side effects.
	 */
	protected int prePairNotice(Notice notice, long timeout) {
		int result;
		if (notice == null) {
			result = RESULT_PARAM_INVALID;// arguments is null
		} else if (notice.isRequests() && timeout > 0) {
			// add notice matcher
			addNoticeMatcher(new NoticeMatcher(notice).feedbackStatus());
			result = timerNotice(new Notice(notice).setSource(notice.mTarget).feedbackStatus(), timeout);
		} else {
			result = RESULT_NG;
		}
		return result;
	}

	protected Notice removeNotice(Object dataMessage) {
		if (dataMessage == null) {
			return null;
		}
		synchronized (mNotices) {
			Notice notice = null;
			Iterator<Notice> iterator = mNotices.iterator();

			do {
				if (!iterator.hasNext()) {
					break;
				}
				Notice item = iterator.next();
				if (!matchNotice(item, dataMessage)) {
					continue;
				}
				notice = item;
				break;
			} while (true);
			if (notice != null) {
				// Unlike popNotice, this removes a multi notice as well.
				mNotices.remove(notice);
			} else {
				HelperLog.log(TAG, "removeNotice", 1, "mis dataMessage:" + dataMessage + ",mNotices:" + mNotices);
			}
			return notice;
		}
	}

	protected Notice[] removeNotices(Object dataMessage) {
		if (dataMessage == null) {
			return null;
		}
		synchronized (mNotices) {
			Vector<Notice> tempNotices = new Vector<Notice>();
			for (Notice item : mNotices) {
				if (matchNotice(item, dataMessage)) {
					tempNotices.add(item);
				}
			}

			if (tempNotices.size() > 0) {
				Notice[] notices = new Notice[tempNotices.size()];
				// Every match is removed, multi or not.
				for (int i = 0; i < notices.length; i++) {
					// remove notice
					Notice notice = tempNotices.get(i);
					mNotices.remove(notice);
					notices[i] = notice;
				}
				return notices;
			} else {
				HelperLog.log(TAG, "popNotice", 1, "mis dataMessage:" + dataMessage + ",mNotices:" + mNotices);
				return null;
			}
		}
	}

	@Override
	public final String toString() {
		return new StringBuffer("NoticeExternaler<,").append("mNotices:").append(mNotices).append(super.toString())// Object
				.append(">").toString();
	}

	private static final String TAG = "NoticeExternaler";

	private Vector<Notice> mNotices = new Vector<Notice>();
}
