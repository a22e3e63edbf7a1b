/*
 * Routes Notices to a list of child disposers after the inherited matcher check. disposeNotice
 * runs the base check first, and only on RESULT_MIS does dispatchNotice offer the notice to the
 * children, newest first. This continues until one returns anything other than RESULT_MIS. When no
 * child takes a request notice, a disposer built by the factory from the notice id is added and
 * tried. A child returning RESULT_END is removed through popDisposer.
 */
package com.branoro.ai.appliances.common;

import com.branoro.ai.appliances.utility.HelperLog;

import java.util.Vector;

/**
 * 消息分发轮询处理类
 * 
 * 
 */
public class NoticeDispatcher extends NoticeDisposer {
	private static final String TAG = "NoticeDispatcher";

	/**
	 * NoticeDispatcher类私有的消息处理器列表
	 */
	protected Vector mNoticeDisposers = new Vector();

	/**
	 * NoticeDisposerFactory工厂实例
	 */
	protected NoticeDisposerFactory mDisposerFactory = new NoticeDisposerFactory();

	public boolean addDisposer(INoticeDisposer disposer) {
		// onEnable runs before the disposer is added to the list, and outside the list lock.
		if (disposer instanceof NoticeDisposer)
			((NoticeDisposer) disposer).onEnable();
		synchronized (mNoticeDisposers) {
			return mNoticeDisposers.add(disposer);
		}
	}

	/**
	 * 分发消息到私有的INoticeDisposer处理
	 * 
	 * @param notice
	 * @return int:处理是否完成，处理失败及处理通用码
	 */
	protected int dispatchNotice(Notice notice) {
		int status = RESULT_MIS;
		INoticeDisposer disposer = null;

		synchronized (mNoticeDisposers) {
			// 遍历当前列表寻找合适的消息处理器
			for (int i = mNoticeDisposers.size() - 1; i >= 0; i--) {
				disposer = (INoticeDisposer) mNoticeDisposers.get(i);
				// Each child is called in turn up to the first taker, so a child must return
				// RESULT_MIS for notices it does not handle.
				status = disposer.disposeNotice(notice);
				if (status != RESULT_MIS)
					break;
				// 未处理则不保留该处理器
				disposer = null;
			}
		}
		// 当前Notice无处理者,要根据场情对Notice进行处理
		if (status == RESULT_MIS) {
			// Only requests get a factory disposer; an unhandled response leaves status at
			// RESULT_MIS.
			if (notice.isRequests()) {
				// 特殊的处理机制
				disposer = mDisposerFactory.getInstance(notice.mId);
			}
			if (disposer != null) {
				// 加入列表并立即执行
				addDisposer(disposer);
				// The added factory disposer stays in the list even if it misses here; only
				// RESULT_END removes it.
				status = disposer.disposeNotice(notice);
				if (status == RESULT_MIS)
					HelperLog.log(TAG, "dispatchNotice",
							RESULT_MIS, "fail mis, notice:" + notice
									+ ", disposer:" + disposer + ", this:");
			} else {
				// 不需要移除或者移除已经被执行过
				HelperLog.log(TAG, "dispatchNotice",
						RESULT_MIS, "fail disposer null, notice:"
								+ notice + ", this:");
			}
		}

		// 无需再接受新的Notice或者错误终止，移除
		if (status == RESULT_END) {
			HelperLog.log(TAG, "dispatchNotice", "END, notice:" + notice
					+ ", disposer:" + disposer + ", this:" + this);
			// The disposer that ended is taken out of the list and gets onDisable.
			popDisposer(disposer);
		}
		return status;
	}

	@Override
	public int disposeNotice(Notice notice) {
		int status = super.disposeNotice(notice);
		if (status == RESULT_MIS) {
			status = dispatchNotice(notice);
		}
		return status;
	}

	/**
	 * onDisable runs only for a disposer that was in the list, so a second pop does not disable it
	 * twice.
	 */
	public boolean popDisposer(INoticeDisposer disposer) {
		synchronized (mNoticeDisposers) {
			if (!mNoticeDisposers.remove(disposer))
				return false;
		}
		if (disposer instanceof NoticeDisposer)
			((NoticeDisposer) disposer).onDisable();
		return true;
	}

	@Override
	public final String toString() {
		synchronized (mNoticeDisposers) {
			StringBuffer debug = new StringBuffer();
			debug.append("NoticeDispatcher<").append("mNoticeDisposers:")
					.append(mNoticeDisposers)
					.append(",mDisposerFactory:" + mDisposerFactory)
					.append(super.toString()).append(">");
			return debug.toString();
		}
	}
}
