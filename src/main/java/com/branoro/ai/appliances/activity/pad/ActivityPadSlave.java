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
	 * Static: shared by all instances and set by the latest created activity whose intent carried
	 * DataAppliances; the values stay after it is destroyed.
	 */
	public static String mMainDeviceID;
	public static byte mMainDeviceType;
	public static byte mMainDeviceProtocal;
	public static short mDeviceSubType;

	@Override
	protected int doDisposeNotice(Notice notice) {
		// For 74608, 74610, 74612 and 74616 a status other than 1000000003 returns 2 without
		// reaching the base class.
		int result = 2;
		switch (notice.mId) {
			case 74608:
			{
				if (notice.mStatus == 1000000003) {

					Log.d(ActivityPadSlave.class.getSimpleName(), "response notice : " + notice.toString());
					if (notice.isOk() && notice.mData != null && notice.mType == 200) {
						DataPushDatabaseMsg msgdata = (DataPushDatabaseMsg) notice.mData;
						// Only this push id opens a dialog for the main device; other ids fall
						// back to ActivityPadInside.
						if (msgdata.mId.equals("homegroup/delete")) {
							mPushManager.showPushDialog(msgdata, mMainDeviceID);
							result = 0;
							break;
						}
					}
					result = super.doDisposeNotice(notice);
				}
				break;
			} 
			case 74610:
			{
				if (notice.mStatus == 1000000003) {
					Log.d(ActivityPadSlave.class.getSimpleName(), "response notice : " + notice.toString());
					if (notice.isOk() && notice.mData != null && notice.mType == 200) {
						DataPushDatabaseMsg msgdata = (DataPushDatabaseMsg) notice.mData;
						if (msgdata.mId.equals("homegroup/member/delete")) {
							mPushManager.showPushDialog(msgdata, mMainDeviceID);
							result = 0;
							break;
						}
					}
					result = super.doDisposeNotice(notice);
				}
				break;
			}
			case 74612:
			{
				if (notice.mStatus == 1000000003) {
					Log.d(ActivityPadSlave.class.getSimpleName(), "response notice : " + notice.toString());
					if (notice.isOk() && notice.mData != null && notice.mType == 200) {
						DataPushDatabaseMsg msgdata = (DataPushDatabaseMsg) notice.mData;
						if (msgdata.mId.equals("appliance/active")) {
							mPushManager.showPushDialog(msgdata, mMainDeviceID);
							result = 0;
							break;
						}
					}
					result = super.doDisposeNotice(notice);
				}
				break;
			}
			// Consumed with result 0 when the status matches; no dialog or push handling follows.
			case 74616: {
				if (notice.mStatus == 1000000003) {
					result = 0;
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
		mPushManager = new PushManager(this, this, 2, 5, 5);
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			DataAppliances data = (DataAppliances) getIntent().getSerializableExtra(DataAppliances.NAME);
			if (data != null) {
				mMainDeviceID = data.mDeviceID;
				mMainDeviceType = data.mDeviceType;
				mMainDeviceProtocal = data.mDeviceProtocol;
				mDeviceSubType = data.mDeviceSubType;
			}
		}
	}
}
