/*
 * Builds the body for homegroup/password/modify from the home id and the old and new passwords,
 * each appended as given after the parent's pairs. setResponse returns 0 without reading the
 * reply, so mErrorCode and mErrorMsg are never set from it here.
 */
package com.branoro.ai.appliances.datas;

public class DataHttpModifyHomePassword extends DataHttpIn {

	private static final long serialVersionUID = -7896273014355046237L;

	private static final String COMMOND = "homegroup/password/modify";

	private static final String HOME_ID = "homegroupId";// 家的ID
	private static final String OLD_PSW = "oldPassword";
	private static final String NEW_PSW = "newPassword";

	public String mHomeId;//家的ID
	public String mOldPsw;
	public String mNewPsw;	

	
	public DataHttpModifyHomePassword() {
		super(COMMOND);
	}

	@Override
	public String getEntity() {
		String strEntity = "";

		strEntity += super.getEntity();

		strEntity += "&" + HOME_ID + "=" + mHomeId;
		strEntity += "&" + OLD_PSW + "=" + mOldPsw;
		strEntity += "&" + NEW_PSW + "=" + mNewPsw;

		return getEncodeEntity(strEntity);
	}

	@Override
	public int setResponse(String response) {
		return 0;
	}

}
