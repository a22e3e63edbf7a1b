/*
 * Adds a layer over ActivityPadInside for screens tied to a main device. In onCreate, that
 * device's identity is read from the launching Intent into static fields. For three push message
 * ids (home group delete, member delete, appliance active), a push dialog is shown for the main
 * device. Every other push goes to ActivityPadInside.
 */
package com.branoro.ai.appliances.activity.pad;

import android.os.Bundle;
import android.util.Log;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataAppliances;
import com.branoro.ai.appliances.datas.DataPushDatabaseMsg;
import com.branoro.ai.appliances.utility.PushManager;

/**
 * 从 Intent 读取主设备信息并处理推送弹窗
 * 
 */
public abstract class ActivityPadSlave extends ActivityPadInside {

	/**
	 * These fields are static, so they are shared by all instances. Each onCreate that finds a
	 * DataAppliances extra overwrites them; if the extra is missing, the previous values are kept.
	 */
	public static String mMainDeviceID;
	public static byte mMainDeviceType;
	public static byte mMainDeviceProtocal;
	public static short mDeviceSubType;

	@Override
	protected int doDisposeNotice(Notice notice) {
		// Starts at RESULT_MIS. For the three dialog ids, any status other than
		// STATUS_RESPONSE_MULTI returns RESULT_MIS without calling the parent handler.
		int result = RESULT_MIS;
		switch (notice.mId) {
			case ID_DATA_PUSH_DATABASE_HOME_LISTEN:
			{
				if (notice.mStatus == STATUS_RESPONSE_MULTI) {

					Log.d(ActivityPadSlave.class.getSimpleName(), "response notice : " + notice.toString());
					if (notice.isOk() && notice.mData != null && notice.mType == TYPE_DATA_PUSH) {
						DataPushDatabaseMsg msgdata = (DataPushDatabaseMsg) notice.mData;
						if (msgdata.mId.equals("homegroup/delete")) {
							mPushManager.showPushDialog(msgdata, mMainDeviceID);
							result = RESULT_OKAY;
							// This break leaves the switch, so a notice that shows a dialog is not
							// also passed to the parent handler.
							break;
						}
					}
					result = super.doDisposeNotice(notice);
				}
				break;
			} 
			case ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN:
			{
				if (notice.mStatus == STATUS_RESPONSE_MULTI) {
					Log.d(ActivityPadSlave.class.getSimpleName(), "response notice : " + notice.toString());
					if (notice.isOk() && notice.mData != null && notice.mType == TYPE_DATA_PUSH) {
						DataPushDatabaseMsg msgdata = (DataPushDatabaseMsg) notice.mData;
						if (msgdata.mId.equals("homegroup/member/delete")) {
							mPushManager.showPushDialog(msgdata, mMainDeviceID);
							result = RESULT_OKAY;
							break;
						}
					}
					result = super.doDisposeNotice(notice);
				}
				break;
			}
			case ID_DATA_PUSH_DATABASE_DEVICE_LISTEN:
			{
				if (notice.mStatus == STATUS_RESPONSE_MULTI) {
					Log.d(ActivityPadSlave.class.getSimpleName(), "response notice : " + notice.toString());
					if (notice.isOk() && notice.mData != null && notice.mType == TYPE_DATA_PUSH) {
						DataPushDatabaseMsg msgdata = (DataPushDatabaseMsg) notice.mData;
						if (msgdata.mId.equals("appliance/active")) {
							mPushManager.showPushDialog(msgdata, mMainDeviceID);
							result = RESULT_OKAY;
							break;
						}
					}
					result = super.doDisposeNotice(notice);
				}
				break;
			}
			// Accepted without any handling and never passed to the parent handler. A non-multi
			// status still returns RESULT_MIS.
			case ID_DATA_PUSH_PRO2BASE_MSG_LISTEN: {
				if (notice.mStatus == STATUS_RESPONSE_MULTI) {
					result = RESULT_OKAY;
				}
				break;
			}
			default:
				result = super.doDisposeNotice(notice);
				break;
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Replaces the field-initialised instance before ActivityPadInside.onCreate registers its
		// receiver; onStart, onStop, onPause, onResume and onDestroy then use this one.
		mPushManager = new PushManager(this, this, MODULE_VIEW, MODULE_PLUGINIF, MODULE_PLUGINIF);
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			DataAppliances data = (DataAppliances) getIntent().getSerializableExtra(DataAppliances.NAME);
			// When there is no extra, getSerializableExtra returns null and the static fields keep
			// their old values.
			if (data != null) {
				mMainDeviceID = data.mDeviceID;
				mMainDeviceType = data.mDeviceType;
				mMainDeviceProtocal = data.mDeviceProtocol;
				mDeviceSubType = data.mDeviceSubType;
			}
		}
	}
}
