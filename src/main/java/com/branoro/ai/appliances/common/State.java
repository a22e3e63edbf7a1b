/*
 * Abstract base for states. Subclasses supply onEntry and onExit, which StateManager.change calls,
 * exiting the old state first and entering the new one second.
 */
package com.branoro.ai.appliances.common;

/** 1.可定义各种状态类，均派生自此类。
 *  2.状态间切换交给StateManager处理。
 *  @ClassName: State 
 *  @Description: 状态基类。
 *
 */
public abstract class State implements IResult {
	/**
	 * @Title: onEntry
	 * @Description: 进入
	 */
	protected abstract void onEntry();

	/**
	 * @Title: onExit
	 * @Description:退出
	 */
	protected abstract void onExit();

	/**
	 * Because this is final, every state prints as State< around Object.toString, which still
	 * shows the concrete class name.
	 */
	@Override
	public final String toString() {
		StringBuffer result = new StringBuffer();
		result.append("State<")
				 .append(super.toString())
				.append(">");

		return result.toString();
	}
}
