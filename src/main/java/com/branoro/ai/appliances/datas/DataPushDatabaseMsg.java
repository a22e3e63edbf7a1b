/*
 * Push message for the local database, stamped with the current time in milliseconds when the
 * object is built.
 */
package com.branoro.ai.appliances.datas;

public class DataPushDatabaseMsg extends DataPushMsg{
	private static final long serialVersionUID = 9037476081048884978L;
    public int mDBId;
	public long mReceiveTimeMs =	System.currentTimeMillis();
}
