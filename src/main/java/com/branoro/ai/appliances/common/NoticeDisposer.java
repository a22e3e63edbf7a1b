package com.branoro.ai.appliances.common;

/**
 * Notice接受处理类
 * 
 * 
 */
public abstract class NoticeDisposer implements INoticeDisposer {
	
	/**
	 * 消息类型处理器
	 */
	private NoticeChecker mNoticeChecker = new NoticeChecker();

	/**
	 * @see INoticeDisposer#disposeNotice(Notice)
	 */
	public int disposeNotice(Notice notice) {
		// doDisposeNotice runs only if preDisposeNotice returns 0, meaning one of this disposer's
		// matchers accepted the notice; otherwise 2 is returned unchanged.
		int status = preDisposeNotice(notice);
		if (status == RESULT_OKAY) {
			status = doDisposeNotice(notice);
		}
		return status;
	}

	/**
	 * 根据匹配规则添加匹配器
	 * 
	 * @param module1
	 * @param module2
	 * @return boolean:是否添加匹配器成功
	 */
	protected boolean addNoticeMatcher(int module1, int module2) {
		return mNoticeChecker.addNoticeMatcher(new NoticeMatcher(module1, module2));
	}

	/**
	 * 根据Notice匹配规则添加匹配器
	 * 
	 * @param notice
	 * @return boolean:是否添加匹配器成功
	 */
	protected boolean addNoticeMatcher(Notice notice) {
		return mNoticeChecker.addNoticeMatcher(notice);
	}

	/**
	 * 根据匹配规则添加匹配器
	 * 
	 * @param matcher
	 * @return boolean:是否添加匹配器成功
	 */
	protected boolean addNoticeMatcher(NoticeMatcher matcher) {
		return mNoticeChecker.addNoticeMatcher(matcher);
	}

	/**
	 * 使用INoticeMatcher做Notice的专有处理
	 * 
	 * @param notice
	 * @return int:处理是否完成，处理失败及处理通用码
	 */
	protected int doDisposeNotice(Notice notice) {
		// 2 reports the notice as not handled, so a dispatcher keeps looking.
		return RESULT_MIS;
	}

	/**
	 * True while any matcher with a nonzero timestamp still waits on a request.
	 */
	protected boolean isRequesting() {
		return mNoticeChecker.isRequesting();
	}

	/**
	 * 根据Notice匹配规则匹配并移除匹配器
	 * 
	 * @param notice
	 * @return boolean:是否匹配成功
	 */
	protected boolean matchNoticeMatcher(Notice notice, boolean matched) {
		return mNoticeChecker.matchNoticeMatcher(notice, matched);
	}

	/**
	 * 类被移出轮询列表前执行 :如类中需要释放资源可以使用重载的方法
	 */
	protected void onDisable() {
	}

	/**
	 * 类被加入轮询列表前执行 :如类中含有新线程需要启动可以使用重载的方法
	 */
	protected void onEnable() {
	}

	/**
	 * 使用INoticeMatcher做Notice的通用处理
	 * 
	 * @param notice
	 * @return int:预处理是否完成，处理失败及处理通用码
	 */
	protected int preDisposeNotice(Notice notice) {
		// Matching with matched set to true also removes a finished matcher, so a single request
		// matcher accepts only one notice.
		return matchNoticeMatcher(notice, true) ? RESULT_OKAY
				: RESULT_MIS;
	}

	/**
	 * 根据Notice移除匹配器列表中的匹配器
	 * 
	 * @param notice
	 * @return boolean:是否移除匹配器成功
	 */
	protected boolean removeNoticeMatcher(Notice notice) {
		return mNoticeChecker.removeNoticeMatcher(notice);
	}

	/**
	 * 移除匹配器列表中的匹配器
	 * 
	 * @param matcher
	 * @return boolean:是否移除匹配器成功
	 */
	protected boolean removeNoticeMatcher(NoticeMatcher matcher) {
		return mNoticeChecker.removeNoticeMatcher(matcher);
	}

	public String toString() {
		StringBuffer debug = new StringBuffer();
		debug.append("NoticeDisposer<").append("mNoticeChecker:")
				.append(mNoticeChecker).append(super.toString()).append(">");
		return debug.toString();
	}
}
