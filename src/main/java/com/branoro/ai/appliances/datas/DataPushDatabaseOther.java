package com.branoro.ai.appliances.datas;

/**
 * Other stored pushes, such as user/login (channel 74614).
 */
public abstract class DataPushDatabaseOther extends DataPushDatabaseMsg {
	private static final long serialVersionUID = -829175613270412258L;
}
