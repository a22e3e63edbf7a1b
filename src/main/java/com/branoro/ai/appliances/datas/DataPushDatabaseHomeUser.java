package com.branoro.ai.appliances.datas;

/**
 * Stored pushes about the members of a home group (channel 74610).
 */
public abstract class DataPushDatabaseHomeUser extends DataPushDatabaseMsg {
	private static final long serialVersionUID = -4466170812839217613L;
}
