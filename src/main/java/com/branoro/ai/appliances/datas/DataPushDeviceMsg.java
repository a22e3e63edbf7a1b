package com.branoro.ai.appliances.datas;

/**
 * Pushes reported by an appliance (channel 74604).
 */
public abstract class DataPushDeviceMsg extends DataPushMsg {
	private static final long serialVersionUID = 3375124698014632419L;
}
