/*
 * Asks homegroup/password/email/reset to reset a home's password, sending only mHomeId after the
 * parent's pairs. setResponse ignores the reply and always returns 0.
 */
package com.branoro.ai.appliances.datas;

public class DataHttpResetHomePassword extends DataHttpIn {

	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "homegroup/password/email/reset";

	private static final String HOME_ID = "homegroupId";// 家的ID

	public String mHomeId;//家的ID


	public DataHttpResetHomePassword() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		strEntity += "&" + HOME_ID + "=" + mHomeId;
		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		return 0;
	}

}
