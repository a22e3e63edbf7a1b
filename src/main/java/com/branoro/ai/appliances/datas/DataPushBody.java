package com.branoro.ai.appliances.datas;

/**
 * Push messages that carry a parsed body.
 */
public abstract class DataPushBody extends DataPush {
	private static final long serialVersionUID = -6180942245315772604L;
}
