/*
 * Runs account login as a chain of cloud requests for whoever sent the login notice.
 * doDisposeNotice runs on the dispatch side: it caches the login, posts the first request, and
 * sends each ID_SERVER_IO reply either to a failure answer or to the shared runner.
 * asyncDisposeNotice then stores what the reply carries and posts the next request. The cached
 * login and the cached device requests are keyed by the login's timestamp, which every request
 * reuses, so each step can find its login again. answer is the one place that replies to the
 * sender and clears what is still pending.
 */
package com.branoro.ai.appliances.model;

import android.content.ContentValues;

import com.branoro.ai.appliances.common.INoticeAsyncDisposer;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeMatcher;
import com.branoro.ai.appliances.content.TableAcount;
import com.branoro.ai.appliances.content.TableHome;
import com.branoro.ai.appliances.content.TableHomeGroupDevice;
import com.branoro.ai.appliances.datas.DataAcount;
import com.branoro.ai.appliances.datas.DataDevice;
import com.branoro.ai.appliances.datas.DataHome;
import com.branoro.ai.appliances.datas.DataHttpGetDevices;
import com.branoro.ai.appliances.datas.DataHttpGetHomeList;
import com.branoro.ai.appliances.datas.DataHttpGetLoginId;
import com.branoro.ai.appliances.datas.DataHttpMain;
import com.branoro.ai.appliances.datas.DataHttpUserLogin;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PropertyManager;
import com.branoro.ai.appliances.utility.RegularManager;

import java.util.ArrayList;

public class ModelAcount extends ModelDatabase implements INoticeAsyncDisposer {
	private static final String TAG = "ModelAcount";
	
	public ModelAcount() {
		
		super();
		// Add, update and check requests are matched too, but only the login has a case here, so
		// those three reach the base class.
		addNoticeMatcher(new NoticeMatcher(ID_ACOUNT_ADD, STATUS_REQUEST));
		addNoticeMatcher(new NoticeMatcher(ID_ACOUNT_UPDATE, STATUS_REQUEST));
		addNoticeMatcher(new NoticeMatcher(ID_ACOUNT_CHECK, STATUS_REQUEST));
		addNoticeMatcher(new NoticeMatcher(ID_ACOUNT_LOGIN, STATUS_REQUEST));
	}

	
	/**
	 * A login (ID_ACOUNT_LOGIN carrying a DataAcount) runs as cloud requests that share its
	 * timestamp: login id, login, home list, then the appliances of each home. A failed step
	 * answers the login at once: with the remote module's result, or with -1 and the DataHttp
	 * that holds the cloud's msg; the last step answers 0 with the account.
	 */
	@Override
	protected int doDisposeNotice(Notice notice) {
		
		switch (notice.mId) {
		
		case ID_ACOUNT_LOGIN:
			// A login whose data is not a DataAcount leaves the switch and goes to the base class.
			if (notice.isRequests() && notice.mData instanceof DataAcount) {
				cacheNotice(notice);
				// The login is cached before its first request is posted, so the reply can find it
				// by timestamp.
				request(notice.mTimestamp, new DataHttpGetLoginId(loginAcount((DataAcount) notice.mData)));
				return RESULT_OKAY;
			}
			break;
			
		case ID_SERVER_IO:
			// A reply that is not OK answers the login with the reply's own result and data, and
			// no further request is sent.
			if (!notice.isOk()) {
				answer(notice.mTimestamp, notice.mResult, notice.mData);
			} else if (((DataHttpMain) notice.mData).mErrorCode != 0) {
				answer(notice.mTimestamp, RESULT_INVALID, notice.mData);
			} else {
				// the database work and the next step run on the models' shared runner
				postNotice(notice, this);
			}
			// OKAY is returned for every ID_SERVER_IO reply, including the ones answered as
			// failures.
			return RESULT_OKAY;
			
		default: break;			
		}
		
		return super.doDisposeNotice(notice);
	}
	
	@Override
	public int asyncDisposeNotice(Notice notice) {
		
		long timestamp = notice.mTimestamp;
		// The cached login is looked up by the reply's timestamp.
		Notice login = getNotice(new Notice(ID_ACOUNT_LOGIN, timestamp));
		if (login == null) {
			// already answered, by a failed step or a timeout
			return RESULT_MIS;
		}
		DataAcount acount = (DataAcount) login.mData;
		
		// Steps are told apart by the class of the reply's data: login id leads to user login,
		// user login to the home list, the home list to one device request per home, and the
		// device replies to the final answer.
		if (notice.mData instanceof DataHttpGetLoginId) {
			DataHttpUserLogin userLogin = new DataHttpUserLogin();
			userLogin.mLoginAcount = loginAcount(acount);
			userLogin.mPassword = acount.mUserPsw;
			request(timestamp, userLogin);
		} else if (notice.mData instanceof DataHttpUserLogin) {
			keepSession(acount, (DataHttpUserLogin) notice.mData);
			// the session's pushes come on the remote module's channel; no reply is awaited
			postNotice(new Notice(MODULE_MODEL, MODULE_REMOTE, ID_CHANNEL_PUSH_REGISTER), TIMEOUT_NO_RESPONSE);
			request(timestamp, new DataHttpGetHomeList());
		} else if (notice.mData instanceof DataHttpGetHomeList) {
			// This is a raw list, and each element is cast to DataHome.
			ArrayList homes = ((DataHttpGetHomeList) notice.mData).mHomeList;
			storeHomes(acount, homes);
			// For example, two homes post two device requests, and both are cached under this
			// timestamp.
			for (Object home : homes) {
				// cached until its reply is stored, so the last one answers the login
				cacheNotice(request(timestamp, new DataHttpGetDevices(String.valueOf(((DataHome) home).mHomeId))));
			}
			if (homes.isEmpty()) {
				answer(timestamp, RESULT_OKAY, acount);
			}
		} else if (notice.mData instanceof DataHttpGetDevices) {
			storeDevices((DataHttpGetDevices) notice.mData);
			// Each device reply removes one cached request. With two homes, the first reply leaves
			// one request and the second leaves none, which answers 0 with the account.
			popNotice(new Notice(ID_SERVER_IO, timestamp));
			if (getNotice(new Notice(ID_SERVER_IO, timestamp)) == null) {
				answer(timestamp, RESULT_OKAY, acount);
			}
		}
		
		return RESULT_OKAY;
	}
	
	/**
	 * The mail address is preferred and the phone is used only when the mail is null; if both are
	 * null, the result is null.
	 */
	private static String loginAcount(DataAcount acount) {
		return acount.mUserMail != null ? acount.mUserMail : acount.mUserPhone;
	}
	
	/**
	 * Every step is posted to the remote module with the login's timestamp and the WAN timeout,
	 * and the notice is returned so the caller can cache it.
	 */
	private Notice request(long timestamp, DataHttpMain http) {
		Notice notice = new Notice(MODULE_MODEL, MODULE_REMOTE, ID_SERVER_IO, timestamp, TYPE_HTTP_REQUEST, http);
		postNotice(notice, TIMEOUT_WAN);
		return notice;
	}
	
	private void answer(long timestamp, int result, Object data) {
		// Device requests still cached for this login are dropped, so a failure partway through
		// leaves none behind.
		removeNotices(new Notice(ID_SERVER_IO, timestamp));
		// Popping the login means a second answer for the same timestamp finds nothing and posts
		// nothing.
		Notice login = popNotice(new Notice(ID_ACOUNT_LOGIN, timestamp));
		if (login != null) {
			HelperLog.log(TAG, "answer", result, "login:" + login);
			// The reply is a copy of the login with its modules swapped, its status set to
			// feedback, and the result and data filled in.
			postNotice(new Notice(login).reverseModule().feedbackStatus().setResult(result).setData(data));
		}
	}
	
	/**
	 * The session in MideaApplication and the settings, and the account's row in Table_Acount
	 * (its _id is the cloud's user id, which ContentProxy.queryHomes joins on).
	 */
	private void keepSession(DataAcount acount, DataHttpUserLogin userLogin) {
		String name = loginAcount(acount);
		// parseInt throws if the cloud returns a user id that is not numeric.
		acount.mUserId = Integer.parseInt(userLogin.mUserId);
		acount.mUserName = userLogin.mNickName;
		// The session values are set first; the same values are then stored as settings, with
		// AUTO_LOGIN set to "true".
		MideaApplication.setAcount(name);
		MideaApplication.setAcountPassword(acount.mUserPsw);
		MideaApplication.setAcountID(acount.mUserId);
		MideaApplication.setUserName(acount.mUserName);
		PropertyManager.setConfig(PropertyManager.LOGIN_ACOUNT, name);
		PropertyManager.setConfig(PropertyManager.LOGIN_ACOUNT_PASSWORD, acount.mUserPsw);
		PropertyManager.setConfig(PropertyManager.USER_ID, userLogin.mUserId);
		PropertyManager.setConfig(PropertyManager.USER_NAME, acount.mUserName);
		PropertyManager.setConfig(PropertyManager.AUTO_LOGIN, "true");
		
		ContentValues values = new ContentValues();
		values.put(TableAcount.FIELD_ID, acount.mUserId);
		// The login name goes in the mail column when it matches the mail pattern, and in the
		// phone column otherwise.
		values.put(RegularManager.checkMailRegular(name) ? TableAcount.FIELD_USER_MAIL : TableAcount.FIELD_USER_PHONE, name);
		values.put(TableAcount.FIELD_USER_PSW, acount.mUserPsw);
		values.put(TableAcount.FIELD_USER_NAME, acount.mUserName);
		// This updates the row whose _id equals the cloud user id string.
		MideaApplication.getResolver().update(TableAcount.URI_TABLE_USER_ACOUNT_UPDATE, values, TableAcount.FIELD_ID + "=?",
				new String[] { userLogin.mUserId });
	}
	
	/**
	 * Table_Home/UPDATE: eleven keys per home, suffixed with its index. The default home, first in
	 * the list, becomes the session's home.
	 */
	private void storeHomes(DataAcount acount, ArrayList homes) {
		ContentValues values = new ContentValues();
		// Every key carries the home's index, so with two homes the keys end in 0 and 1.
		for (int i = 0; i < homes.size(); i++) {
			DataHome home = (DataHome) homes.get(i);
			values.put(TableHome.FILED_HOME_ID + i, String.valueOf(home.mHomeId));
			values.put(TableHome.FIELD_HOME_NAME + i, home.mHomeName);
			values.put(TableHome.FIELD_HOME_NICK_NAME + i, home.mHomeNickName);
			values.put(TableHome.FIELD_HOME_NUMBER + i, home.mHomeNumber);
			values.put(TableHome.FIELD_HOME_DESCRIPTION + i, home.mHomeDescription);
			values.put(TableHome.FIELD_HOME_ADDRESS + i, home.mHomeAddress);
			values.put(TableHome.FIELD_HOME_COORDINATE + i, home.mHomeCoordinate);
			values.put(TableHome.FIELD_HOME_CREATE_TIME + i, home.mHomeCreateTime);
			values.put(TableHome.FIELD_HOME_PASSWORD + i, home.mHomePassword);
			values.put("user_id" + i, String.valueOf(acount.mUserId));
			values.put("is_default_home" + i, home.mIsDefault);
			// The flag is compared with the string "true"; if several homes carry it, the last one
			// in the list sets the session home.
			if ("true".equals(home.mIsDefault)) {
				MideaApplication.setHomeId(String.valueOf(home.mHomeId));
				MideaApplication.setHomeName(home.mHomeName);
				MideaApplication.setDefaultHomeId(String.valueOf(home.mHomeId));
			}
		}
		// The update is called even for an empty list, with no values.
		MideaApplication.getResolver().update(TableHome.URI_TABLE_HOME_UPDATE, values, null, null);
	}
	
	/**
	 * Table_Home_Group_Device/Table_Device: nine keys per appliance, which the provider stores and
	 * links to the home.
	 */
	private void storeDevices(DataHttpGetDevices devices) {
		ContentValues values = new ContentValues();
		// Keys are indexed the same way as for homes, and every device also carries its reply's
		// home id.
		for (int i = 0; i < devices.mDeviceList.size(); i++) {
			DataDevice device = (DataDevice) devices.mDeviceList.get(i);
			values.put("device_active" + i, device.mActiveStatus);
			values.put("device_description" + i, device.mDeviceDescription);
			values.put("device_Id" + i, device.mDeviceId);
			values.put("device_name" + i, device.mDeivceName);
			values.put("device_ssid" + i, device.mSsid);
			values.put("protocal_version" + i, String.valueOf(device.mProtocolVersion));
			values.put("device_type" + i, device.mDeviceType);
			values.put("device_sn" + i, device.mSn);
			values.put("home_Id" + i, devices.mHomeId);
		}
		// One insert covers all the devices of one reply.
		MideaApplication.getResolver().insert(TableHomeGroupDevice.URI_GET_HOME_GROUP_DEVICE, values);
	}
	
}
