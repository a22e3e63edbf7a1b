package com.branoro.ai.appliances.common;

/**
 * 异步处理notice接口类
 * .
 */

public interface INoticeAsyncDisposer extends INotice, IResult {

	/**
	 * 异步操作，Notice可重写，线程内执行，耗时操作最好放在线程中
	 * <p>
	 * @param notice 消息
	 * @return
	 */
	int asyncDisposeNotice(Notice notice);
}
