package com.branoro.ai.appliances.datas;

/**
 * Stored pushes about appliances (channel 74612).
 */
public abstract class DataPushDatabaseDevice extends DataPushDatabaseMsg {
	private static final long serialVersionUID = 1940378352210658847L;
}
