/*
 * Base for requests that add a fixed appId pair after DataHttpMain's fields; getEntity returns the
 * joined string unencoded, leaving getEncodeEntity to subclasses.
 */
package com.branoro.ai.appliances.datas;

public abstract class DataHttpOut extends DataHttpMain {
	private static final long serialVersionUID = 6041768999791134197L;

	private static final String APP_ID = "appId";// 应用ID

	public DataHttpOut(String command) {
		super(command);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		strEntity += "&" + APP_ID + "=" + "1000";

		return strEntity;
	}

}
