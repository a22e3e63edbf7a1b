/*
 * Pairs an HTTP request object with a byte protocol type; the no-argument constructor leaves
 * mDataHttp null and mProType 0.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;
import com.branoro.ai.appliances.data.DataHttp;

public class DataHttpPlugin extends Data {
	
	private static final long serialVersionUID = 6021990164067572926L;

	public DataHttp mDataHttp;
	public byte mProType;

	public DataHttpPlugin() {

	}
	
	public DataHttpPlugin(byte proType, DataHttp http) {
		this.mProType = proType;
		this.mDataHttp = http;
	}
}
