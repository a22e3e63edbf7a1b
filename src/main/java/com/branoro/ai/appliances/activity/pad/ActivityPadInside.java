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
	 * Created at field initialisation; ActivityPadSlave replaces this instance in its own
	 * onCreate.
	 */
	protected PushManager mPushManager = new PushManager(this, this, 2, 3, 4);
	public static final int HASH_CODE_APPLICATION = 12345678;
	@Override
	protected int doDisposeNotice(Notice notice) {
		int result = 0;
		// Logs only finished notices (status 3) that carry a non-zero result.
		if (notice != null && notice.mStatus == 3 && notice.mResult != 0)
			HelperLog.log("ActivityPadInside", "doDisposeNotice", 1, "notice:" + notice);
		switch (notice.mId) {
			case 73210: {
				if (notice.mStatus == 3) {
					if (notice.mResult == 0)
						Toast.makeText(this, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
					else if(notice.mResult == 5|| notice.mResult==94)
						Toast.makeText(this, getResources().getString(R.string.net_timeout), Toast.LENGTH_SHORT).show();
					else if (notice.mResult == -1) {
						// For result -1 the toast shows the error message carried in the response
						// data.
						if(notice.mData != null&& notice.mData instanceof Data)
						{
							DataHttpMain data = (DataHttpMain)notice.mData;
							if (notice.mId == 73804)
								data = (DataHttpParentResponse) notice.mData;
							else if(notice.mId == 73210)
								data = (DataHttpMemberResponse) notice.mData;
							Toast.makeText(this, data.mErrorMsg, Toast.LENGTH_SHORT).show();
						}
					}
					else if (notice.mResult == 40)
						Toast.makeText(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
					else if (notice.mResult == 42)
						Toast.makeText(this, getResources().getString(R.string.net_return_exception), Toast.LENGTH_SHORT).show();
				}
				break;
			}
			// Unlike 73210, result 42 here shows the response's own message, and only when the
			// data is a DataHttpParentResponse.
			case 73804:
			{
				if (notice.mStatus == 3) {
					if (notice.mResult == 0)
						Toast.makeText(this, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
					else if(notice.mResult == 5|| notice.mResult==94)
						Toast.makeText(this, getResources().getString(R.string.net_timeout), Toast.LENGTH_SHORT).show();
					else if (notice.mResult == 40)
						Toast.makeText(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
					else if ((notice.mResult == -1 || notice.mResult == 42)
							&& notice.mData != null && notice.mData instanceof DataHttpParentResponse)
						Toast.makeText(this, ((DataHttpParentResponse) notice.mData).mErrorMsg, Toast.LENGTH_SHORT).show();
				}
				break;
			}
			// 接收到推送
			case 74608:
			case 74610:
			case 74612:
			case 74614:
			case 74616:
			{

				Log.i("ActivityPadInside", "get push info:" + notice);
				if (notice.mStatus == 1000000003&& notice.isOk()&& 
						notice.mData != null&& notice.mType == 200) {
					DataPushDatabaseMsg msgdata = (DataPushDatabaseMsg) notice.mData;
					mPushManager.handleDataPush(msgdata);
				}
				

			}
			// The push cases above fall through to this break, so every id from 74608 to 74617
			// returns 0 and never reaches the base class.
			case 74609:
			case 74611:
			case 74613:
			case 74615:
			case 74617:
				break;
			default:
				// Any other id goes to the base class, which decides the result.
				result = super.doDisposeNotice(notice);
		}
		return result;

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The sum is computed in int and only then widened to long, so a hashCode near
		// Integer.MAX_VALUE wraps negative.
		Log.i("ActivityPadInside", "create :"+getClass().getName()+" hascode : "+hashCode()
				+" ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : "+(long)(hashCode()+74614));
		mPushManager.registerReceiver();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("ActivityPadInside", "destroy :"+getClass().getName()+
				"hascode : "+hashCode()+" ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : "+(long)(hashCode()+74614));
		// The receiver is unregistered before close().
		mPushManager.unRegisterReceiver();
		mPushManager.close();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.i("ActivityPadInside", "onPause register application push :"+getClass().getName()+
				" hascode : "+hashCode()+" ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : "+(long)(hashCode()+74614));
		
		// Application push is registered while the activity is paused; onResume removes it again.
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
		
		// Pending notifications are cleared before activity push is registered; onStop undoes the
		// registration.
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
