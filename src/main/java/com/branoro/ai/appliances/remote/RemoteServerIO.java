/*
 * Takes cloud requests from notices, starts an HttpRequester with this object as its responder,
 * and turns the callback into a reply notice. The request notice is cached between the two steps,
 * and onResponse pops it with the DataHttp as its matcher.
 */
package com.branoro.ai.appliances.remote;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.data.DataHttp;
import com.branoro.ai.appliances.datas.DataHttpPlugin;
import com.branoro.ai.appliances.utility.HelperLog;

/**
 * The cloud requests of module 4: ID_SERVER_IO (74101) carrying a DataHttp (type 36) and
 * ID_PLUGIN_SERVER_IO (75300) carrying a DataHttpPlugin (type 37). Each request runs on its own
 * HttpRequester's thread; the reply is the request reversed, with the filled data and
 * RESULT_OKAY, RESULT_EXCEPTION_TIMEOUT or RESULT_NET_CONNECT_FAILED.
 */
public class RemoteServerIO extends RemoteHttpRequest implements IResponse {
	private static final String TAG = "RemoteServerIO";

	public RemoteServerIO() {
		super();
		addNoticeMatcher(ID_SERVER_IO, STATUS_REQUEST);
		addNoticeMatcher(ID_PLUGIN_SERVER_IO, STATUS_REQUEST);
	}

	@Override
	protected int doDisposeNotice(Notice notice) {
		DataHttp dataHttp = null;
		// The notice type must agree with the data's class; a mismatch in either leaves dataHttp
		// null.
		if (notice.mType == TYPE_HTTP_REQUEST && notice.mData instanceof DataHttp) {
			dataHttp = (DataHttp) notice.mData;
		} else if (notice.mType == TYPE_HTTP_PLUGIN && notice.mData instanceof DataHttpPlugin) {
			dataHttp = ((DataHttpPlugin) notice.mData).mDataHttp;
		}
		if (dataHttp == null) {
			HelperLog.log(TAG, "doDisposeNotice", RESULT_PARAM_INVALID, "notice:" + notice);
			postNotice(new Notice(notice).reverseModule().feedbackStatus().setResult(RESULT_PARAM_INVALID));
			// The invalid request has been answered, so the notice counts as handled.
			return RESULT_OKAY;
		}
		// Cached before the request starts, so that a response arriving at once still finds it.
		cacheNotice(notice);
		HttpRequester requester = new HttpRequester();
		requester.setResponser(this);
		requester.request(dataHttp);
		return RESULT_OKAY;
	}

	@Override
	public int onResponse(DataHttp dataHttp) {
		Notice notice = popNotice(dataHttp);
		if (notice == null) {
			// No cached request matched, so nothing is posted.
			return RESULT_MIS;
		}
		int result = RESULT_NET_CONNECT_FAILED;
		// Example: status 200 gives RESULT_OKAY, a status equal to RESULT_EXCEPTION_TIMEOUT gives
		// that result, and 404 or any other value gives RESULT_NET_CONNECT_FAILED.
		if (dataHttp.mStatusCode == 200) {
			result = RESULT_OKAY;
		} else if (dataHttp.mStatusCode == RESULT_EXCEPTION_TIMEOUT) {
			result = RESULT_EXCEPTION_TIMEOUT;
		}
		return postNotice(new Notice(notice).reverseModule().feedbackStatus().setResult(result));
	}
}
