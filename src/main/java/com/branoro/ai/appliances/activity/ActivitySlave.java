/*
 * Hosts a plugin screen that follows one main device. onCreate copies the device from the intent
 * into static fields and posts two long-lived listen requests to the plugin interface, which the
 * code names status and health (message types 64 and 68). onDestroy posts the matching ignore
 * requests and, when this is the task's bottom screen, also a transmit with message type 64.
 * Because the device fields are static, all instances share them, and the latest ID_PLUGIN_START
 * or ID_PLUGIN_DEVICE_CHANGE overwrites them. The postNotice overrides show a progress dialog for
 * command-type-2 device IO requests, and disposeNotice hides it on matching responses or timeouts.
 */
package com.branoro.ai.appliances.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevAppliances;
import com.branoro.ai.appliances.datas.DataMessageAppliances;
import com.branoro.ai.appliances.datas.DataPushDatabaseMsg;
import com.branoro.ai.appliances.utility.PushManager;
import com.branoro.ai.appliances.view.ViewBase;
import com.branoro.ai.appliances.view.ViewSlave;

public class ActivitySlave extends ActivityInside{

	private static final String TAG = "ActivitySlave";

	/**
	 * Non-cancelable; created in onCreate and set to null in onDestroy only if it was showing.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Shared by every instance and kept after an activity is destroyed; type 0 or (byte) 255, or a
	 * null or empty id, counts as no device.
	 */
	public static byte mMainDeviceType = 0;
	public static byte mMainDeviceProtocal = 0;
	public static String mMainDeviceID = null;
	public static short mDeviceSubType = 0;

	@Override
	public int disposeNotice(Notice notice) {
		// Hides the dialog whatever preDisposeNotice returns; doDisposeNotice runs only when
		// pre-processing returns OKAY, and dispatchNotice runs when the notice is still unhandled.
		int result = preDisposeNotice(notice);

		hideProgressBar(notice);

		if(result == RESULT_OKAY){
			result = doDisposeNotice(notice);
		}

		if(result == RESULT_MIS){
			result = dispatchNotice(notice);
		}

		return result;
	}
	
	@Override
	protected  void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// 初始化
		progressDialog = new ProgressDialog(this);

		progressDialog.setMessage(getResources().getText(R.string.loading));
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);

		if(!getSupportActionBar().isShowing()){
			getSupportActionBar().show();
		}

		// The intent device replaces the statics only when present; otherwise values left by an
		// earlier instance are used for the listen requests.
		if(getIntent() != null){
			DataAppliances dataDevice = (DataAppliances)getIntent().getSerializableExtra(DataAppliances.NAME);
			if(dataDevice != null){
				mMainDeviceID = dataDevice.mDeviceID;
				mMainDeviceType = dataDevice.mDeviceType;
				mMainDeviceProtocal = dataDevice.mDeviceProtocol;
				mDeviceSubType =  dataDevice.mDeviceSubType;
			}

			Log.d(TAG, "dataDevice :" + dataDevice + "mMainDeviceType: " + mMainDeviceType);
		}

		Log.d(TAG, "onCreate() :" + this + "mMainDeviceID: " + mMainDeviceID);

		// Returns RESULT_PARAM_INVALID without posting when no valid device is known.
		postMainDeviceRequests();
	}
	
    @Override
    protected void onDestroy(){
    	Log.d(TAG, "onDestroy :" + this);

    	// Starts from the statics but prefers this screen's own intent device, since another
    	// instance may have changed the statics; a 75320 change updates the intent too.
    	String deviceID				= mMainDeviceID;
    	byte deviceType				= mMainDeviceType;
    	byte deviceProtocol			= mMainDeviceProtocal;

		if(getIntent() != null){
    		DataAppliances dataDevice = (DataAppliances)getIntent().getSerializableExtra(DataAppliances.NAME);
    		if(dataDevice != null){
    			deviceID				= dataDevice.mDeviceID;
    			deviceType				= dataDevice.mDeviceType;
    			deviceProtocol			= dataDevice.mDeviceProtocol;
			}
		}

    	Log.i(TAG, "onDestroy deviceID:" + deviceID);

    	// Closes a dialog still waiting for a command response before the window goes away.
    	if(progressDialog != null && progressDialog.isShowing()){
    		progressDialog.dismiss();
    		progressDialog = null;
		}

    	// 检测是否最后一个
    	if(isTaskBottom()){
        	// Same validity test as postMainDeviceRequests.
        	if(deviceType != 0 && deviceType != (byte) 255
					&& deviceID != null && !deviceID.isEmpty()){
        		DataMessageAppliances dataMessageAppliances = new DataMessageAppliances();
        		dataMessageAppliances.mDeviceID 			= deviceID;
        		dataMessageAppliances.mDeviceType 			= deviceType;
        		dataMessageAppliances.mDeviceProtocol 		= deviceProtocol;
        		dataMessageAppliances.mMessageType 			= 64;

        		// Goes through this class's postNotice, but since the id is ID_PLUGIN_TRANSMIT,
        		// showProgressBar shows no dialog.
        		Notice notice = new Notice(MODULE_VIEW, MODULE_PLUGINIF, ID_PLUGIN_TRANSMIT, (long) deviceID.hashCode(), TYPE_MESSAGE_APPLIANCES, dataMessageAppliances);
		    	postNotice(notice);

		    	Log.i(TAG, "onDestroy notice:" + notice + this);
			}else{
				Log.i(TAG, "onDestroy deviceID:" + deviceID);
			}
		}

    	// Posted before super.onDestroy with the same id arithmetic as the listen requests, so it
    	// pairs with what this instance registered for that device.
    	postDeviceRequests(deviceType, deviceID);

		super.onDestroy();
    }
    
    @Override
    public int postNotice(Notice notice){
    	// A null notice returns -1 and never reaches the superclass.
    	if(notice == null) return -1;

    	showProgressBar(notice);

    	return super.postNotice(notice);
    }

	@Override
	public int postNotice(Notice notice,long delayMillis){
		if(notice == null) return -1;

		showProgressBar(notice);

		return super.postNotice(notice, delayMillis);
	}

	@Override
	protected PushManager newPushManager(){
		return new PushManager(this, this, MODULE_VIEW, MODULE_PLUGINIF, MODULE_PLUGINIF);
	}

	@Override
	protected ViewBase newViewBase() {
		return new ViewSlave(mHandler);
	}

	/**
	 * Shows the dialog only for a device IO request of TYPE_MESSAGE_APPLIANCES whose body is a
	 * DataBodyDevAppliances with command type 2; the postNotice overrides ignore the return value.
	 */
	protected int showProgressBar(Notice notice){
		if(notice.mId == ID_PLUGIN_DEVICE_IO){
    		if(notice.mType == TYPE_MESSAGE_APPLIANCES){
    			if(notice.isRequests()){
    				if(notice.mData != null){
						DataMessageAppliances dataMessageAppliances = (DataMessageAppliances)notice.mData;
						if(dataMessageAppliances.mDataBody != null
								&& dataMessageAppliances.mDataBody instanceof DataBodyDevAppliances){
							DataBodyDevAppliances body = (DataBodyDevAppliances) dataMessageAppliances.mDataBody;
							if(body.mCommandType == 2){
								if(progressDialog != null && !progressDialog.isShowing()){
					    			progressDialog.show();
					    		}
					    		
					    		return RESULT_OKAY;
							}
						}
					}
    			}
    		}
    	}
		return RESULT_MIS;
	}
	
	
	/**
	 * A response with command type 2 or 4 dismisses the dialog and returns RESULT_OKAY. A
	 * RESULT_TIMEOUT notice that fails the type, response or data check also dismisses it but
	 * returns RESULT_MIS.
	 */
	protected int hideProgressBar(Notice notice){
		if(notice.mId == ID_PLUGIN_DEVICE_IO || notice.mId == ID_DEVICE_REPORT_LISTEN){
    		if(notice.mType == TYPE_MESSAGE_APPLIANCES && notice.isResponses() && notice.mData != null){
				DataMessageAppliances dataMessageAppliances = (DataMessageAppliances)notice.mData;
				if(dataMessageAppliances.mDataBody != null
						&& dataMessageAppliances.mDataBody instanceof DataBodyDevAppliances){
					DataBodyDevAppliances body = (DataBodyDevAppliances) dataMessageAppliances.mDataBody;

					if(body.mCommandType == 2
							|| body.mCommandType == 4){
						if(progressDialog != null && progressDialog.isShowing()){
			    			progressDialog.dismiss();
			    		}
			    		
			    		return RESULT_OKAY;
					}
				}
    		}else if(notice.mResult == RESULT_TIMEOUT){
				if(progressDialog != null && progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}
    	}
		return RESULT_MIS;
	}
	
	private int postMainDeviceRequests(){
		if(mMainDeviceType == 0 || mMainDeviceType == (byte) 255
				|| mMainDeviceID == null || mMainDeviceID.isEmpty()) return RESULT_PARAM_INVALID;

		// The id is computed in long after the cast, so it does not wrap: a hashCode of
		// 2,000,000,000 plus an id hash of 500,000,000 gives 2,500,000,000.
		Notice statusNotice = new Notice(MODULE_VIEW
				, MODULE_PLUGINIF
				, ID_DEVICE_REPORT_LISTEN
				, STATUS_REQUEST_MULTI
				, (long) hashCode() + mMainDeviceID.hashCode()
				, TYPE_MESSAGE_APPLIANCES
				, new DataMessageAppliances(mMainDeviceType,mMainDeviceID, (short) 64));
		postNotice(statusNotice, Long.MAX_VALUE);

		// The +1 keeps this id distinct from the status request, and postDeviceRequests uses the
		// same +1 for its health ignore.
		Notice healthNotice = new Notice(MODULE_VIEW
				, MODULE_PLUGINIF
				, ID_DEVICE_REPORT_LISTEN
				, STATUS_REQUEST_MULTI
				, (long) hashCode() + mMainDeviceID.hashCode() + 1L
				, TYPE_MESSAGE_APPLIANCES
				, new DataMessageAppliances(mMainDeviceType,mMainDeviceID, (short) 68));
		postNotice(healthNotice, Long.MAX_VALUE);

		return RESULT_OKAY;
	}

	/**
	 * Mirrors postMainDeviceRequests with ID_DEVICE_REPORT_IGNORE and single-request status, for
	 * whatever device the caller passes.
	 */
	private int postDeviceRequests(byte deviceType, String deviceID){
		if(deviceType == 0 || deviceType == (byte) 255
				|| deviceID == null || deviceID.isEmpty()) return RESULT_PARAM_INVALID;

		Notice statusNotice = new Notice(MODULE_VIEW
				, MODULE_PLUGINIF
				, ID_DEVICE_REPORT_IGNORE
				, STATUS_REQUEST
				, (long) hashCode() + deviceID.hashCode()
				, TYPE_MESSAGE_APPLIANCES
				, new DataMessageAppliances(deviceType,deviceID, (short) 64));
		postNotice(statusNotice, Long.MAX_VALUE);

		Notice healthNotice = new Notice(MODULE_VIEW
				, MODULE_PLUGINIF
				, ID_DEVICE_REPORT_IGNORE
				, STATUS_REQUEST
				, (long) hashCode() + deviceID.hashCode() + 1L
				, TYPE_MESSAGE_APPLIANCES
				, new DataMessageAppliances(deviceType,deviceID, (short) 68));
		postNotice(healthNotice, Long.MAX_VALUE);

		return RESULT_OKAY;
	}
	
	@Override
	protected int doDisposeNotice(Notice notice) {
		int     result = RESULT_MIS;
		DataPushDatabaseMsg dataPushMsg;
		
    	switch(notice.mId){
    	  	// Updates the statics only for a non-null id and non-zero type, but replies OKAY to
    	  	// every request, even with invalid data; listen requests are not reposted here.
    	  	case ID_PLUGIN_START:{
    			if(notice.mStatus == STATUS_REQUEST){
    				DataAppliances dataAppliances = (DataAppliances)notice.mData;
    				
    				if(dataAppliances != null 
    						&& dataAppliances.mDeviceID != null 
    						&& dataAppliances.mDeviceType != 0){

						mMainDeviceID = dataAppliances.mDeviceID;
						mMainDeviceType = dataAppliances.mDeviceType;
						mMainDeviceProtocal = dataAppliances.mDeviceProtocol;
						mDeviceSubType = dataAppliances.mDeviceSubType;
    				}

					Notice resultNotice = new Notice(notice)
							.reverseModule()
							.feedbackStatus()
							.setResult(RESULT_OKAY);
    				postNotice(resultNotice);

    				result = RESULT_OKAY;
    			}
    			break;
    		}
			// Drops the listens for the current device, switches only the id (type, protocol and
			// subtype stay), then listens again; invalid data gets an OKAY reply with nothing
			// changed.
			case ID_PLUGIN_DEVICE_CHANGE:{
				if(notice.mStatus == STATUS_REQUEST){
					DataAppliances dataAppliances = (DataAppliances)notice.mData;

					if(dataAppliances != null && dataAppliances.mDeviceID != null && dataAppliances.mDeviceType != 0){
						postDeviceRequests(mMainDeviceType, mMainDeviceID);

						mMainDeviceID = dataAppliances.mDeviceID;
						// the intent follows the change, so onDestroy ignores the device listened to now
						getIntent().putExtra(DataAppliances.NAME, new DataAppliances(mMainDeviceType, mMainDeviceID, mMainDeviceProtocal, mDeviceSubType));

						postMainDeviceRequests();
					}

					Notice resultNotice = new Notice(notice)
							.reverseModule()
							.feedbackStatus()
							.setResult(RESULT_OKAY)
							.setType(TYPE_NULL)
							.setData(null);
					postNotice(resultNotice);

					result = RESULT_OKAY;
				}
				break;
			}
    		// Only homegroup/delete opens a dialog tied to the main device; other topics, failures
    		// and non-push data go to ActivityInside, and non-multi statuses stay RESULT_MIS.
    		case ID_DATA_PUSH_DATABASE_HOME_LISTEN:{
    			if(notice.mStatus == STATUS_RESPONSE_MULTI){
    				Log.d(TAG, "response notice : " + notice);
    				if(notice.isOk()){
    					if(notice.mData != null 
    							&& notice.mType == TYPE_DATA_PUSH){
    						dataPushMsg = (DataPushDatabaseMsg) notice.mData;

							if(dataPushMsg.mId.equals("homegroup/delete")){
								mPushManager.showPushDialog(dataPushMsg, mMainDeviceID);
								result = RESULT_OKAY;
							}else{
								result = super.doDisposeNotice(notice);
							}
    					}else{
							result = super.doDisposeNotice(notice);
						}
    				}else{
						result = super.doDisposeNotice(notice);
					}
    			}
    			break;
    		}
    		// Same pattern as the home case, for homegroup/member/delete.
    		case ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN:{
    			if(notice.mStatus == STATUS_RESPONSE_MULTI){
    				Log.d(TAG, "response notice : " + notice);
    				if(notice.isOk()){
    					if(notice.mData != null 
    							&& notice.mType == TYPE_DATA_PUSH){
    						dataPushMsg = (DataPushDatabaseMsg) notice.mData;
    						
    						if(dataPushMsg.mId.equals("homegroup/member/delete")){
								mPushManager.showPushDialog(dataPushMsg, mMainDeviceID);
								result = RESULT_OKAY;
    						}else{
								result = super.doDisposeNotice(notice);
							}
    					}else{
							result = super.doDisposeNotice(notice);
						}
    				}else{
						result = super.doDisposeNotice(notice);
					}
    			}
    			break;
    		}
    		// Same pattern, for appliance/active.
    		case ID_DATA_PUSH_DATABASE_DEVICE_LISTEN:{
    			if(notice.mStatus == STATUS_RESPONSE_MULTI){
    				Log.d(TAG, "response notice : " + notice);
    				if(notice.isOk()){
    					if(notice.mData != null 
    							&& notice.mType == TYPE_DATA_PUSH){
    						dataPushMsg = (DataPushDatabaseMsg) notice.mData;
    						if(dataPushMsg.mId.equals("appliance/active")){
    							mPushManager.showPushDialog(dataPushMsg, mMainDeviceID);
    							result = RESULT_OKAY;
    						}else{
								result = super.doDisposeNotice(notice);
							}
    					}else{
							result = super.doDisposeNotice(notice);
						}
    				}else{
						result = super.doDisposeNotice(notice);
					}
    			}
    			break;
    		}
			// Consumed without passing the data to the PushManager, unlike the ActivityInside
			// handling of this id.
			case ID_DATA_PUSH_PRO2BASE_MSG_LISTEN:{
				if(notice.mStatus == STATUS_RESPONSE_MULTI){
					result = RESULT_OKAY;
				}
				break;
			}
			default:{
				result = super.doDisposeNotice(notice);
				break;
			}
    	}
    	
    	return result;
	}
}
