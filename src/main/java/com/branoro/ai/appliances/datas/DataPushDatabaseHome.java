package com.branoro.ai.appliances.datas;

/**
 * Stored pushes about a home group itself (channel 74608).
 */
public abstract class DataPushDatabaseHome extends DataPushDatabaseMsg {
	private static final long serialVersionUID = 7301625870519046391L;
}
