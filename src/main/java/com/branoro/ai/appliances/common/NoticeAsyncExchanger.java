/*
 * Abstract NoticeExchanger subclass that adds only a timeout-passing constructor and a final
 * toString wrapping the parent's text.
 */
package com.branoro.ai.appliances.common;

/**
 * Notice数据处理类(异步请求与处理)
 * 
 */
public abstract class NoticeAsyncExchanger extends NoticeExchanger {
	public NoticeAsyncExchanger(int timeout) {
		super(timeout);
	}

	public final String toString() {
		StringBuffer debug = new StringBuffer();
		debug.append("NoticeAsyncExchanger<");
		debug.append(super.toString()).append(">");
		return debug.toString();
	}
}
