/*
 * A Runner whose process step runs the wrapped HttpRequester's execute; with no requester it
 * returns 0.
 */
package com.branoro.ai.appliances.remote;

import com.branoro.ai.appliances.common.Runner;

public class HttpRequestRunner extends Runner {
	private HttpRequester requester;

	public HttpRequestRunner(HttpRequester requester) {
		this.requester = requester;
	}

	protected int process() {
		if (requester != null) {
			return requester.execute(10);
		}
		return 0;
	}
}
