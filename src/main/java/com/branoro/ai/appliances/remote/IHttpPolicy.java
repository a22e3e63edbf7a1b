/*
 * Contract for sending a DataHttp and registering the listener that receives its response.
 */
package com.branoro.ai.appliances.remote;

import com.branoro.ai.appliances.common.IResult;
import com.branoro.ai.appliances.data.DataHttp;

public interface IHttpPolicy extends IResult,IComplete,IResponse{
	public int request(DataHttp data);
	public int setResponser(IResponse responser);
}
