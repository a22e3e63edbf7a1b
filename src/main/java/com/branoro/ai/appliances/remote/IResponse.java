/*
 * Implemented by RemoteServerIO, whose onResponse returns RESULT_MIS when no cached request
 * matches.
 */
package com.branoro.ai.appliances.remote;

import com.branoro.ai.appliances.data.DataHttp;

/**
 * Receives a DataHttp once its request has been executed.
 */
public interface IResponse {
	public int onResponse(DataHttp dataHttp);
}
