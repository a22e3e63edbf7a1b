package com.branoro.ai.appliances.common;

/**
 * 同步处理消息接口类
 * .
 */

public interface INoticeDisposer extends INotice, IResult {

    /**       
     * 处理方法
     * <p>
     * @param notice 事件
     * @return        
     */
    public int disposeNotice(Notice notice);
}
