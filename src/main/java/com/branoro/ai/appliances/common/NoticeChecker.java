/*
 * Keeps a list of NoticeMatcher objects and tests incoming Notices against them, deciding when a
 * matcher is used up. Every access to the list synchronizes on the list itself, so adds, scans and
 * removals from different threads do not interleave. matchNoticeMatcher stops at the first matcher
 * whose match() accepts the notice. With matched set it may remove that matcher; otherwise the
 * list is left as it is.
 */
package com.branoro.ai.appliances.common;

import com.branoro.ai.appliances.utility.HelperLog;

import java.util.Vector;

/**
 * Notice预处理辅助类
 * 
 * 
 */
public class NoticeChecker implements IResult {
	private static final String TAG = "NoticeChecker";

	/**
	 * Holds only NoticeMatcher instances; the casts in every scan rely on that.
	 */
	private Vector mNoticeMatchers = new Vector();

	public boolean addNoticeMatcher(Notice notice) {
		synchronized (mNoticeMatchers) {
			return mNoticeMatchers.add(new NoticeMatcher(notice));
		}
	}

	/**
	 * 根据匹配规则添加匹配器
	 * 
	 * @param noticeMatcher
	 * @return boolean:是否添加匹配器成功
	 */
	public boolean addNoticeMatcher(NoticeMatcher noticeMatcher) {
			synchronized (mNoticeMatchers) {
				return mNoticeMatchers.add(noticeMatcher);
			}
	}
	
	protected boolean isRequesting() {
		synchronized (mNoticeMatchers) {
			for (Object matcher : mNoticeMatchers) {
				NoticeMatcher match = (NoticeMatcher) matcher;
				// Matchers with timestamp 0 are never removed by matchNoticeMatcher and do not
				// count here as pending requests.
				if (match.isRequests() && (match.mTimestamp != 0)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * 根据匹配规则匹配器列表中的匹配器
	 * 
	 * @param notice
	 * @param matched
	 *            True:Notice被处理流程处理完成或超时，false：Notice被处理流程处理中
	 * @return boolean:是否匹配成功
	 */
	public boolean matchNoticeMatcher(Notice notice, boolean matched) {
		synchronized (mNoticeMatchers) {
			// Scanning from the end means the most recently added matcher wins when several match.
			for (int i = mNoticeMatchers.size() - 1; i >= 0; i--) {
				NoticeMatcher match = (NoticeMatcher) mNoticeMatchers.get(i);
				if (match.match(notice)) {
					if (matched) {
						// A single-shot matcher is removed on its first completed match. A multi
						// matcher stays until the notice result is RESULT_TIMEOUT or RESULT_END,
						// and true is returned either way.
						if (!match.isMulti()) {
							if (match.mTimestamp != 0) {
								HelperLog.log(TAG,
										"matchNoticeMatcher", "remove, notice:"
												+ notice);
								return mNoticeMatchers.remove(match);
							}
						} else {
							if (((notice.mResult == RESULT_TIMEOUT)
									|| (notice.mResult == RESULT_END))
									&& (match.mTimestamp != 0)) {
								HelperLog.log(
										TAG,
										"matchNoticeMatcher",
										"remove Multi notice:"
												+ notice);
								return mNoticeMatchers.remove(match);
							}
						}
					}
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * 根据Notice移除匹配器列表中的匹配器
	 * 
	 * @param notice
	 * @return boolean:是否移除匹配器成功
	 */
	public boolean removeNoticeMatcher(Notice notice) {
		return removeNoticeMatcher(new NoticeMatcher(notice));
	}
	
	/**
	 * 移除匹配器列表中的匹配器
	 * 
	 * @param matcher
	 * @return boolean:是否移除匹配器成功
	 */
	public boolean removeNoticeMatcher(NoticeMatcher matcher) {
		synchronized (mNoticeMatchers) {
			boolean result = false;
			for (int i = mNoticeMatchers.size() - 1; i >= 0; i--) {
				NoticeMatcher nm = (NoticeMatcher) mNoticeMatchers.get(i);
				if (matcher.match(nm)) {
					result = mNoticeMatchers.remove(nm);
				}
			}
			return result;
		}
	}

	@Override
	public final String toString() {
		StringBuffer debug = new StringBuffer();
		debug.append("NoticeChecker<").append("mNoticeMatchers:")
				.append(mNoticeMatchers).append(super.toString()).append(">");
		return debug.toString();
	}
}
