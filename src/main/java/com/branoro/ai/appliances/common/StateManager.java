/*
 * Carries out state transitions by exiting the current state and then entering the next one.
 */
package com.branoro.ai.appliances.common;

/**  
 * @ClassName: StateManager 
 * @Description: 状态管理类
 *
 */
public abstract class StateManager implements IResult {
	 /**
     * 状态变化的同一处理：
     * <P>1. 退出现态
     * <P>2. 进入次态
     *
     * @param current 现态
     * @param next    次态
     */
    protected static int change(final State current, final State next) {
        // Either side may be null: change(null, s) only enters s, and change(s, null) only exits
        // s. The return value is always 0.
        if (null != current) {
            current.onExit();
        }
        if (null != next) {
            next.onEntry();
        }

        return 0;
    }

    @Override
    public final String toString() {
        StringBuffer result = new StringBuffer();
        result.append("StateManager<")
                .append(super.toString())
                .append(">");

        return result.toString();
    }
}
