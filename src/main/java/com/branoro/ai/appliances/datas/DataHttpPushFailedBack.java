/*
 * Posts a message to push/failed/back, appending mMsg after the parent's pairs. setResponse
 * returns 0 without reading the reply, so no error code is recorded.
 */
package com.branoro.ai.appliances.datas;

public class DataHttpPushFailedBack extends DataHttpIn{

	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "push/failed/back";	// PUSH消息回传接口

	private static final String MESSAGE = "msg";

	public String mMsg;

	public DataHttpPushFailedBack() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		strEntity += "&" + MESSAGE + "=" + mMsg;

		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		return 0;
	}

}
