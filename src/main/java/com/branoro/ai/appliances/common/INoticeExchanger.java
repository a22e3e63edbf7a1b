/*
 * Adds postNotice, with or without a timeout, to notice disposal, along with shared delay and
 * timeout constants in milliseconds.
 */
package com.branoro.ai.appliances.common;

/**
 * 定义可以处理Notice的接口类,同时提供有Post的方法
 * .
 */

public interface INoticeExchanger extends INoticeDisposer {
    long DELAY_NOW = 0;   //立即运行
    long TIMEOUT_NO_RESPONSE = 0;    // 当超时时间是0时，表示不等待responses
    long DELAY_INFINITE = Long.MAX_VALUE;    //无限时
    long TIMEOUT_NO_TIMEOUT = DELAY_INFINITE;
    long TIMEOUT = 10000;    // 10秒超时
    long TIMEOUT_LAN = TIMEOUT;
    long TIMEOUT_WAN_LOGIN = TIMEOUT; // 登录超时10s
    /**
     * 2 × 10000 + 5000 gives 25000, and TIMEOUT_HTTP gives 15000.
     */
    long TIMEOUT_WAN = TIMEOUT * 2 + 5000; // 外网请求25秒超时
    long TIMEOUT_HTTP = TIMEOUT * 1 + 5000; // 请求15秒超时

    int postNotice(Notice notice);

    int postNotice(Notice notice, long timeout);
}
