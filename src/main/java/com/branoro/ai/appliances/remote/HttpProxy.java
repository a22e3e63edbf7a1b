/*
 * Forwards requests and the response listener to the IHttpPolicy given at construction, returning
 * its result codes unchanged.
 */
package com.branoro.ai.appliances.remote;

import com.branoro.ai.appliances.common.IResult;
import com.branoro.ai.appliances.data.DataHttp;

public class HttpProxy implements IResult{
	private IHttpPolicy policy;
	
	public HttpProxy(IHttpPolicy policy){
		this.policy = policy;
	}

	public int request(DataHttp data) {
		return policy.request(data);
	}

	public int setResponser(IResponse responser) {
		return policy.setResponser(responser);
	}
}
