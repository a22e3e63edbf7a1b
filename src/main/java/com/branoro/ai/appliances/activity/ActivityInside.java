/*
 * Adds push-message handling to ActivityPhone. The activity owns a PushManager, registers and
 * unregisters it in step with the lifecycle callbacks, and handles notices for member invites,
 * parent responses and data-push topics before falling back to the superclass. Listen notices
 * carrying a DataPushDatabaseMsg go to PushManager.handleDataPush. finishViaDataPush and
 * setChainViaDataPush close a chain of screens: a screen matching the pushed id finishes with
 * RESULT_DELETE and the push data. Each screen receiving that result finishes in turn when its
 * mLevel is not below the push level; otherwise it hands the message to its own PushManager.
 */
package com.branoro.ai.appliances.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.data.Data;
import com.branoro.ai.appliances.datas.DataHttpMain;
import com.branoro.ai.appliances.datas.DataHttpMemberResponse;
import com.branoro.ai.appliances.datas.DataHttpParentResponse;
import com.branoro.ai.appliances.datas.DataPushDatabaseApplianceActive;
import com.branoro.ai.appliances.datas.DataPushDatabaseHomegroupDelete;
import com.branoro.ai.appliances.datas.DataPushDatabaseHomegroupMemberDelete;
import com.branoro.ai.appliances.datas.DataPushDatabaseMsg;
import com.branoro.ai.appliances.datas.DataPushMsg;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PushManager;
import com.branoro.ai.appliances.utility.Util;

public abstract class ActivityInside extends ActivityPhone {
	private static final String TAG = "ActivityInside";
    /**
     * Depth of this screen, compared with a push's level; a push closes this screen only when its
     * level is not above mLevel.
     */
    protected int mLevel;

	/**
	 * Built during field initialization through the overridable newPushManager, so a subclass
	 * override runs before that subclass's own field initializers and constructor body.
	 */
	public PushManager mPushManager = newPushManager();

	@Override
	protected int doDisposeNotice(Notice notice) {
		// Stays RESULT_MIS for a listen notice whose status is not STATUS_RESPONSE_MULTI, so such
		// notices report as unhandled.
		int result = RESULT_MIS;
		if(notice != null && notice.mStatus == STATUS_RESPONSE && notice.mResult != RESULT_OKAY ){
			HelperLog.log(TAG, "doDisposeNotice", 1, "notice:" + notice);
		}
		
		switch(notice.mId){
			// Shows a toast chosen by the result code and always returns RESULT_OKAY, even for
			// non-response statuses, so these notices never reach the superclass.
			case ID_INVITE_MEMBER_RESPONSE: {
				if(notice.mStatus == STATUS_RESPONSE){
					if(notice.mResult == RESULT_OKAY){
						Toast.makeText(this, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
					}else if(notice.mResult == RESULT_TIMEOUT || notice.mResult == RESULT_EXCEPTION_TIMEOUT){
						// 表示超时
						Toast.makeText(this, getResources().getString(R.string.net_timeout), Toast.LENGTH_SHORT).show();
					}else if(notice.mResult == RESULT_INVALID){
						// 表示返回正常，但是返回有错误
						if(notice.mData instanceof Data){
							DataHttpMain dataMainReply = (DataHttpMain) notice.mData;
							if(notice.mId == ID_PARENT_RESPONSE){
								dataMainReply = (DataHttpParentResponse) notice.mData;
							}else if(notice.mId == ID_INVITE_MEMBER_RESPONSE){
								dataMainReply = (DataHttpMemberResponse) notice.mData;
							}
							Toast.makeText(this, dataMainReply.mErrorMsg, Toast.LENGTH_SHORT).show();
						}
					}else if(notice.mResult == RESULT_NET_CONNECT_FAILED){
						// 表示返回异常
						Toast.makeText(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
					}else if(notice.mResult == RESULT_NET_RETURN_EXCEPTION){
						// 表示返回数据有异常
						Toast.makeText(this, getResources().getString(R.string.net_return_exception), Toast.LENGTH_SHORT).show();
					}
				}
				result = RESULT_OKAY;
				break;
			}
			// Same toasts as the invite case, except that both RESULT_INVALID and
			// RESULT_NET_RETURN_EXCEPTION show the server's error text when the data is a
			// DataHttpParentResponse.
			case ID_PARENT_RESPONSE:{
				if(notice.mStatus == STATUS_RESPONSE){
					if(notice.mResult == RESULT_OKAY){
						Toast.makeText(this, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
					}else if(notice.mResult == RESULT_TIMEOUT || notice.mResult == RESULT_EXCEPTION_TIMEOUT){
						// 表示超时
						Toast.makeText(this, getResources().getString(R.string.net_timeout), Toast.LENGTH_SHORT).show();
					}else if(notice.mResult == RESULT_NET_CONNECT_FAILED){
						// 表示返回异常
						Toast.makeText(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
					}else if(notice.mResult == RESULT_INVALID || notice.mResult == RESULT_NET_RETURN_EXCEPTION){
						// 表示返回正常，但是返回有错误
						if(notice.mData instanceof DataHttpParentResponse){
							DataHttpParentResponse parentResponse = (DataHttpParentResponse) notice.mData;
							Toast.makeText(this, parentResponse.mErrorMsg, Toast.LENGTH_SHORT).show();
						}
					}
				}
				result = RESULT_OKAY;
				break;	
			}
			// Only an OK multi-response with TYPE_DATA_PUSH data reaches the PushManager; a failed
			// multi-response is still consumed as RESULT_OKAY.
			case ID_DATA_PUSH_DATABASE_HOME_LISTEN:
			case ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN:
			case ID_DATA_PUSH_DATABASE_DEVICE_LISTEN:
			case ID_DATA_PUSH_DATABASE_OTHER_LISTEN:
			case ID_DATA_PUSH_PRO2BASE_MSG_LISTEN:{
				Log.i(TAG, "get push info:" + notice);
				if(notice.mStatus == STATUS_RESPONSE_MULTI){
					if(notice.isOk()){
						if(notice.mData != null 
								&& notice.mType == TYPE_DATA_PUSH){
							DataPushDatabaseMsg dataPushMsg = (DataPushDatabaseMsg) notice.mData;
							Log.i(TAG, "handle message!");
							mPushManager.handleDataPush(dataPushMsg);
						}
					}
					result = RESULT_OKAY;
				}
				break;
			}
			// The ignore counterparts are acknowledged without action so they do not fall through
			// to the superclass.
			case ID_DATA_PUSH_DATABASE_HOME_IGNORE:
			case ID_DATA_PUSH_DATABASE_HOMEUSER_IGNORE:
			case ID_DATA_PUSH_DATABASE_DEVICE_IGNORE:
			case ID_DATA_PUSH_DATABASE_OTHER_IGNORE:
			case ID_DATA_PUSH_PRO2BASE_MSG_IGNORE:{
				result = RESULT_OKAY;
				break;
			}
			default:{
				result = super.doDisposeNotice(notice);
				break;
			}
		}
		
		return result;
	}
	
	protected void handleForOther(DataPushDatabaseMsg dataPush){
		mPushManager.handleForOther(dataPush);
	}
	
	/**
	 * Subclasses override this to route push notices to other modules; ActivitySlave uses
	 * MODULE_PLUGINIF in place of MODULE_MODEL and MODULE_REMOTE.
	 */
	protected PushManager newPushManager(){
		return new PushManager(this, this, MODULE_VIEW, MODULE_MODEL, MODULE_REMOTE);
	}

	/**
	 * Derives an id and a level from the push topic. A homegroup delete gives the home number and
	 * the home level. An appliance activation gives the appliance id as a hex string and the
	 * device level. Any other topic gives level 0. matchId must be non-null, since equals is
	 * called on it.
	 */
	protected void finishViaDataPush(String matchId, DataPushMsg data){
		int pushLevel = 0;
		String pushId = "";
		if(data.mId.equals("homegroup/delete")){
			DataPushDatabaseHomegroupDelete deleteHomegroup = (DataPushDatabaseHomegroupDelete)data;
			pushId = deleteHomegroup.mHomegroupNumber;
			pushLevel = DATA_PUSH_HOME_LEVEL;
		}else if(data.mId.equals("homegroup/member/delete")){
			DataPushDatabaseHomegroupMemberDelete deleteHomegroupMember = (DataPushDatabaseHomegroupMemberDelete)data;
			if(MideaApplication.getAcount().equals(deleteHomegroupMember.mMemberAccount)){
				pushId = deleteHomegroupMember.mHomegroupNumber;
				pushLevel = DATA_PUSH_HOME_LEVEL;
			}else{
				// Another member's removal leaves pushId empty, so it matches only an empty
				// matchId, yet still carries the home level.
				pushLevel = DATA_PUSH_HOME_LEVEL;
			}
		}else if(data.mId.equals("appliance/active")){
			DataPushDatabaseApplianceActive activeAppliance = (DataPushDatabaseApplianceActive)data;
			pushId = Util.decToHexString(activeAppliance.mApplianceId);
            pushLevel = DATA_PUSH_DEVICE_LEVEL;
		}else{
            pushLevel = 0;
        }
		Log.i("test123", "matchid: " + matchId + " pushid: " + pushId + " data.mId: " + data.mId);
		if(matchId.equals(pushId)){
            Log.i("test123", "mDataPushLevel: " + pushLevel + " mLevel: " + mLevel);
			// Level 0 marks an unrecognised topic; the screen then finishes without setting
			// RESULT_DELETE.
			if (pushLevel <= mLevel && pushLevel != 0) {
				Intent intent = new Intent();
				intent.putExtra("dataPushMsg", data);
				intent.putExtra("pushLevel", pushLevel);
				setResult(RESULT_DELETE, intent);
			}
			finish();
		}
	}

	/**
	 * Reads the result that finishViaDataPush or an earlier setChainViaDataPush placed in an
	 * intent; only RESULT_DELETE with a dataPushMsg extra is acted on.
	 */
	protected void setChainViaDataPush(int resultCode, Intent data){
		if(data != null){
			DataPushMsg dataPushMsg = (DataPushMsg)data.getSerializableExtra("dataPushMsg");
			if(dataPushMsg != null){
				// A missing pushLevel defaults to 0, which passes the level test whenever mLevel
				// is 0 or more.
				int dataPushLevel = data.getIntExtra("pushLevel", 0);
				if(resultCode == RESULT_DELETE){
					Log.i("test123", "setChainViaDataPush mDataPushLevel: " + dataPushLevel  + " mLevel: " + mLevel);
					if(dataPushLevel <= mLevel){
						// Forwards the same intent unchanged, so the next caller compares against
						// the same level.
						setResult(RESULT_DELETE,data);
						finish();
					}else if(dataPushMsg instanceof DataPushDatabaseMsg){
						mPushManager.handleDataPush((DataPushDatabaseMsg)dataPushMsg);
					}
				}
			}
		}
	}
	
    @Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "onStart register activity push :" + this.getClass().getName()  + " hascode : " + hashCode() + " ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : " + (long)(hashCode() + 74614));
		// Clears every registration first, so a restart does not register the activity push twice.
		mPushManager.unRegisterAllNotification();
		mPushManager.registerActivityPush();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume resume unregister application push :" + this.getClass().getName()  + " hascode : " + hashCode() + " ID_DATA_PUSH_DATABASE_OTHER_IGNORE mTimestamp : " + (long)(hashCode() + 74614));
		// While this screen is in front, application-level push is not needed.
		mPushManager.unregisterApplicationPush();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "onPause register application push :" + this.getClass().getName()  + " hascode : " + hashCode() + " ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : " + (long)(hashCode() + 74614));
		// Registers application-level push while this screen is not in front, so pushes are still
		// received.
		mPushManager.registerApplicationPush();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "onStop unregister activity push :" + this.getClass().getName()  + " hascode : " + hashCode() + " ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : " + (long)(hashCode() + 74614));
		mPushManager.unregisterActivityPush();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "create :" + this.getClass().getName()  + " hascode : " + hashCode() + " ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : " + (long)(hashCode() + 74614));
		
		// Paired with unRegisterReceiver and close in onDestroy.
		mPushManager.registerReceiver();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "destroy :" + this.getClass().getName()  + "hascode : " + hashCode() + " ID_DATA_PUSH_DATABASE_OTHER_LISTEN mTimestamp : " + (long)(hashCode() + 74614));
		
		mPushManager.unRegisterReceiver();
		mPushManager.close();
	}
}
