/*
 * Handles notices for a pad activity in two ways: responses to member-invite and parent requests
 * become toast messages, and database push notices go to a PushManager. Every notice id not listed
 * here goes to the parent class's handler. The same PushManager is also tied to the activity
 * lifecycle. Its receiver is registered in onCreate and released in onDestroy. Activity push is
 * registered in onStart and dropped in onStop. Application push is registered in onPause and
 * dropped in onResume. A subclass that wants a different PushManager must assign it before this
 * onCreate runs.
 */
package com.branoro.ai.appliances.activity.pad;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.data.Data;
import com.branoro.ai.appliances.datas.DataHttpMain;
import com.branoro.ai.appliances.datas.DataHttpMemberResponse;
import com.branoro.ai.appliances.datas.DataHttpParentResponse;
import com.branoro.ai.appliances.datas.DataPushDatabaseMsg;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.PushManager;

/**
 * 推送及网络请求返回处理
 */
public abstract class ActivityPadInside extends ActivityPad {

	/**
	 * Built when the object is constructed, with the model and remote modules. It is reassigned
	 * before onCreate by subclasses that need other modules, so the lifecycle methods below always
	 * act on the current instance.
	 */
	protected PushManager mPushManager = new PushManager(this, this, MODULE_VIEW, MODULE_MODEL, MODULE_REMOTE);
	public static final int HASH_CODE_APPLICATION = 12345678;
	@Override
	protected int doDisposeNotice(Notice notice) {
		// Every id handled in this switch returns RESULT_OKAY. Only the default branch passes on
		// the result from the parent class.
		int result = RESULT_OKAY;
		// Only failed responses are logged; successful responses and non-response notices pass
		// silently.
		if (notice != null && notice.mStatus == STATUS_RESPONSE && notice.mResult != RESULT_OKAY)
			HelperLog.log("ActivityPadInside", "doDisposeNotice", 1, "notice:" + notice);
		switch (notice.mId) {
			case ID_INVITE_MEMBER_RESPONSE: {
				if (notice.mStatus == STATUS_RESPONSE) {
					// The result code picks the toast to show. For RESULT_INVALID, the error
					// message sent back in the response data is shown instead of a fixed string.
					// Any result code not listed here shows nothing.
					if (notice.mResult == RESULT_OKAY)
						Toast.makeText(this, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
					else if(notice.mResult == RESULT_TIMEOUT|| notice.mResult==RESULT_EXCEPTION_TIMEOUT)
						Toast.makeText(this, getResources().getString(R.string.net_timeout), Toast.LENGTH_SHORT).show();
					else if (notice.mResult == RESULT_INVALID) {
						if(notice.mData != null&& notice.mData instanceof Data)
						{
							DataHttpMain data = (DataHttpMain)notice.mData;
							if (notice.mId == ID_PARENT_RESPONSE)
								data = (DataHttpParentResponse) notice.mData;
							else if(notice.mId == ID_INVITE_MEMBER_RESPONSE)
								data = (DataHttpMemberResponse) notice.mData;
							Toast.makeText(this, data.mErrorMsg, Toast.LENGTH_SHORT).show();
						}
					}
					else if (notice.mResult == RESULT_NET_CONNECT_FAILED)
						Toast.makeText(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
					else if (notice.mResult == RESULT_NET_RETURN_EXCEPTION)
						Toast.makeText(this, getResources().getString(R.string.net_return_exception), Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case ID_PARENT_RESPONSE:
			{
				// Unlike the invite case, both RESULT_INVALID and RESULT_NET_RETURN_EXCEPTION show
				// the server's error message. That happens only when the data really is a
				// DataHttpParentResponse; otherwise no toast appears.
				if (notice.mStatus == STATUS_RESPONSE) {
					if (notice.mResult == RESULT_OKAY)
						Toast.makeText(this, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
					else if(notice.mResult == RESULT_TIMEOUT|| notice.mResult==RESULT_EXCEPTION_TIMEOUT)
						Toast.makeText(this, getResources().getString(R.string.net_timeout), Toast.LENGTH_SHORT).show();
					else if (notice.mResult == RESULT_NET_CONNECT_FAILED)
						Toast.makeText(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
					else if ((notice.mResult == RESULT_INVALID || notice.mResult == RESULT_NET_RETURN_EXCEPTION)
							&& notice.mData != null && notice.mData instanceof DataHttpParentResponse)
						Toast.makeText(this, ((DataHttpParentResponse) notice.mData).mErrorMsg, Toast.LENGTH_SHORT).show();
				}
				break;
			}
			// 接收到推送
			case ID_DATA_PUSH_DATABASE_HOME_LISTEN:
			case ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN:
			case ID_DATA_PUSH_DATABASE_DEVICE_LISTEN:
			case ID_DATA_PUSH_DATABASE_OTHER_LISTEN:
			case ID_DATA_PUSH_PRO2BASE_MSG_LISTEN:
			{

				Log.i("ActivityPadInside", "get push info:" + notice);
				// A push is handed on only if all four hold: it is a multi-response, it reports
				// success, it carries data, and its type is TYPE_DATA_PUSH. The cast below assumes
				// that such data is always a DataPushDatabaseMsg.
				if (notice.mStatus == STATUS_RESPONSE_MULTI&& notice.isOk()&& 
						notice.mData != null&& notice.mType == TYPE_DATA_PUSH) {
					DataPushDatabaseMsg msgdata = (DataPushDatabaseMsg) notice.mData;
					mPushManager.handleDataPush(msgdata);
				}
				

			}
			// The listen cases above have no break, so they fall through to here. As a result,
			// every push id, whether listen or ignore, is consumed with RESULT_OKAY and never
			// reaches the parent handler.
			case ID_DATA_PUSH_DATABASE_HOME_IGNORE:
			case ID_DATA_PUSH_DATABASE_HOMEUSER_IGNORE:
			case ID_DATA_PUSH_DATABASE_DEVICE_IGNORE:
			case ID_DATA_PUSH_DATABASE_OTHER_IGNORE:
			case ID_DATA_PUSH_PRO2BASE_MSG_IGNORE:
				break;
			default:
				result = super.doDisposeNotice(notice);
		}
		return result;

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("ActivityPadInside", "create :"+getClass().getName()+" hascode : "+hashCode()
				+" ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : "+(long)(hashCode()+74614));
		// Registered once per creation; onDestroy undoes it with unRegisterReceiver followed by
		// close.
		mPushManager.registerReceiver();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("ActivityPadInside", "destroy :"+getClass().getName()+
				"hascode : "+hashCode()+" ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : "+(long)(hashCode()+74614));
		mPushManager.unRegisterReceiver();
		mPushManager.close();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.i("ActivityPadInside", "onPause register application push :"+getClass().getName()+
				" hascode : "+hashCode()+" ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : "+(long)(hashCode()+74614));
		
		// onPause registers application push and onResume unregisters it, so application push is
		// registered only between a pause and the next resume.
		mPushManager.registerApplicationPush();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("ActivityPadInside", "onResume resume unregister application push :"+getClass().getName()+
				" hascode : "+hashCode()+" ID_DATA_PUSH_DATABASE_OTHER_IGNORE mTimestamp : "+(long)(hashCode()+74614));
		
		mPushManager.unregisterApplicationPush();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.i("ActivityPadInside", "onStart register activity push :"+getClass().getName()+
				" hascode : "+hashCode()+" ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : "+(long)(hashCode()+74614));
		
		// Clears all registered notifications before registering activity push, so each start
		// begins from a single fresh registration.
		mPushManager.unRegisterAllNotification();
		mPushManager.registerActivityPush();
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.i("ActivityPadInside", "onStop unregister activity push :"+getClass().getName()+
				" hascode : "+hashCode()+" ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : "+(long)(hashCode()+74614));
		mPushManager.unregisterActivityPush();
	}
}
