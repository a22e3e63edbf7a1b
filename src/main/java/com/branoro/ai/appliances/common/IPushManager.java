/*
 * Integer codes naming the layer that pushed data belongs to: user 1, home 2, manager 3, device 4.
 */
package com.branoro.ai.appliances.common;

/**
 * 推送数据各层含义
 * 
 *
 */
public interface IPushManager
{
	/**
	 * 用户层
	 */
	int DATA_PUSH_USER_LEVEL = 1;
	
	/**
	 * 家庭层
	 */
	int DATA_PUSH_HOME_LEVEL = 2;
	
	/**
	 * 管理员层
	 */
	int DATA_PUSH_MANAGER_LEVEL = 3;
	
	/**
	 * 设备层
	 */
	int DATA_PUSH_DEVICE_LEVEL = 4;
	
	int RESULT_DELETE = 123456;
}
