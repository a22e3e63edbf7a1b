/*
 * Runs the main layout for both the phone and pad activities. The constructor binds the views and
 * chooses between showing the homes, logging in automatically and waiting. login posts
 * ID_ACOUNT_LOGIN to the model, and the host activity passes notices to disposeNotice. A
 * successful login calls showHomes, which rebuilds the list and, for each appliance whose plugin
 * is installed, posts a report listen and a one-off transmit; their cards come back through
 * disposeNotice. mListens links listens to their ignores, so stopListening must run before the
 * rows are rebuilt and when the host is destroyed.
 */
package com.branoro.ai.appliances.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.activity.ActivityBase;
import com.branoro.ai.appliances.common.INotice;
import com.branoro.ai.appliances.common.INoticeExchanger;
import com.branoro.ai.appliances.common.IResult;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataAcount;
import com.branoro.ai.appliances.datas.DataAppliances;
import com.branoro.ai.appliances.datas.DataDevice;
import com.branoro.ai.appliances.datas.DataHome;
import com.branoro.ai.appliances.datas.DataHttpIn;
import com.branoro.ai.appliances.datas.DataHttpMain;
import com.branoro.ai.appliances.datas.DataMessageAppliances;
import com.branoro.ai.appliances.datas.DataPluginCardType1;
import com.branoro.ai.appliances.utility.ContentProxy;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PropertyManager;
import com.branoro.ai.fridge.activity.ActivitySlaveFridge;

import com.prirovo.fridge.foodlife.FoodLifeFragment;
import com.prirovo.fridge.info.InfoActivity;
import com.prirovo.fridge.util.CommonUtil;

import java.util.ArrayList;

/**
 * The main screen's content, shared by ActivityMain and ActivityPadMain (layout activity_main):
 * the login form, and once logged in the user's homes with their appliances as
 * ContentProxy.queryHomes() reads them, default home first.
 */
public class MainScreen implements INotice, IResult {
	private static final String TAG = "MainScreen";

	private ActivityBase mActivity;
	private View mLoginForm;
	private EditText mAcount;
	private EditText mPassword;
	private TextView mMessage;
	private LinearLayout mHomeList;
	/** The report listens of the listed appliances whose plugin is installed. */
	private ArrayList<Notice> mListens = new ArrayList<Notice>();

	/** Opens the fridge's screens with the session of the logged-in user. */
	private View.OnClickListener mFridgeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Called on every tap, before either fridge screen opens.
			CommonUtil.setUserSession();
			// Only food_life and info_centre use this listener, so the else branch is info_centre.
			if (v.getId() == R.id.food_life) {
				// The fragment replaces the whole activity content under the tag "foodlife".
				mActivity.replaceFragment(android.R.id.content, new FoodLifeFragment(), "foodlife");
			} else {
				mActivity.startActivity(new Intent(mActivity, InfoActivity.class));
			}
		}
	};

	/** Opens the device screen of the tapped appliance (the row's tag). */
	private View.OnClickListener mApplianceListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The row's tag is set in newApplianceView, and the listener is attached only when the
			// device's plugin is installed.
			DataDevice d = (DataDevice) v.getTag();
			mActivity.startActivity(ActivitySlaveFridge.newIntent(mActivity,
					new DataAppliances(d.mDeviceType, d.mDeviceId, d.mProtocolVersion, d.mDeviceSubType)));
		}
	};

	/**
	 * Sets the activity's content. With a session it shows the homes; else, unless the intent's
	 * sign is SIGN_LOGOUT (a forced logout brought the user back), auto_login logs the saved
	 * account in; else the login form waits.
	 */
	public MainScreen(ActivityBase activity) {
		mActivity = activity;
		activity.setContentView(R.layout.activity_main);
		// Defaults to SIGN_NONE when the intent carries no sign.
		int sign = activity.getIntent().getIntExtra(MideaApplication.INTENT_SIGN, MideaApplication.SIGN_NONE);
		mLoginForm = activity.findViewById(R.id.login_form);
		mAcount = (EditText) activity.findViewById(R.id.login_account);
		mPassword = (EditText) activity.findViewById(R.id.login_password);
		mMessage = (TextView) activity.findViewById(R.id.login_message);
		mHomeList = (LinearLayout) activity.findViewById(R.id.home_list);
		activity.findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login(mAcount.getText().toString(), mPassword.getText().toString());
			}
		});
		activity.findViewById(R.id.food_life).setOnClickListener(mFridgeListener);
		activity.findViewById(R.id.info_centre).setOnClickListener(mFridgeListener);
		// After a forced logout nothing is shown automatically, so the same saved account is not
		// logged straight back in.
		if (sign != MideaApplication.SIGN_LOGOUT) {
			if (!DataHttpIn.sSessionId.isEmpty()) {
				showHomes();
			} else if ("true".equals(PropertyManager.getConfig(PropertyManager.AUTO_LOGIN))
					&& !PropertyManager.getConfig(PropertyManager.LOGIN_ACOUNT).isEmpty()) {
				// The account field is filled first, so it is already there if the automatic login
				// fails and the form stays visible.
				mAcount.setText(PropertyManager.getConfig(PropertyManager.LOGIN_ACOUNT));
				login(PropertyManager.getConfig(PropertyManager.LOGIN_ACOUNT),
						PropertyManager.getConfig(PropertyManager.LOGIN_ACOUNT_PASSWORD));
			}
		}
	}

	/** Posts ID_ACOUNT_LOGIN to the model; an empty field is refused here. */
	public void login(String acount, String password) {
		// Neither field may be empty; in that case no notice is posted.
		if (acount.isEmpty() || password.isEmpty()) {
			mMessage.setText(R.string.login_empty);
			return;
		}
		mMessage.setText(R.string.loading);
		// The reply comes back through disposeNotice as an ID_ACOUNT_LOGIN response, given four
		// times INoticeExchanger.TIMEOUT_WAN.
		mActivity.postNotice(new Notice(MODULE_VIEW, MODULE_MODEL, ID_ACOUNT_LOGIN, TYPE_ACOUNT,
				new DataAcount(acount, password)), 4 * INoticeExchanger.TIMEOUT_WAN);
	}

	/** Takes the login's reply and the plugins' cards (0 when handled here, 2 for any other notice). */
	public int disposeNotice(Notice notice) {
		// A card finds its text view by the device id that newApplianceView set as its tag. For
		// example, main value "4", unit "°C" and sub value "-18" give "4°C / -18".
		if (notice.mType == TYPE_PLUGIN_CARD && notice.mData instanceof DataPluginCardType1) {
			DataPluginCardType1 card = (DataPluginCardType1) notice.mData;
			TextView view = (TextView) mHomeList.findViewWithTag(card.mDeviceId);
			// A card for a device that is not listed, or one with no main value, changes nothing
			// but still counts as handled.
			if (view != null && card.mMainValue != null) {
				view.setText(card.mMainValue + card.mMainUnit + " / " + card.mSubValue);
			}
			return RESULT_OKAY;
		}
		// Requests and other ids are left to the host activity.
		if (notice.mId != ID_ACOUNT_LOGIN || !notice.isResponses()) {
			return RESULT_MIS;
		}
		HelperLog.log(TAG, "disposeNotice", notice.mResult, "notice:" + notice);
		if (notice.isOk()) {
			showHomes();
		} else if (notice.mResult == RESULT_INVALID && notice.mData instanceof DataHttpMain) {
			mMessage.setText(((DataHttpMain) notice.mData).mErrorMsg);
		} else if (notice.mResult == RESULT_TIMEOUT || notice.mResult == RESULT_EXCEPTION_TIMEOUT) {
			mMessage.setText(R.string.net_timeout);
		} else {
			mMessage.setText(R.string.net_error);
		}
		return RESULT_OKAY;
	}

	public void showHomes() {
		// The form is hidden even when no homes can be read, which leaves an empty list.
		mLoginForm.setVisibility(View.GONE);
		// Old listens are ended before their rows go, so each device keeps at most one live
		// listen.
		stopListening();
		mHomeList.removeAllViews();
		ArrayList homes = ContentProxy.queryHomes();
		if (homes == null) {
			return;
		}
		// Each home adds a name row followed by one row per device, all in one flat list.
		for (Object item : homes) {
			DataHome home = (DataHome) item;
			TextView name = (TextView) mActivity.getLayoutInflater().inflate(R.layout.item_home, mHomeList, false);
			name.setText(home.mHomeName);
			mHomeList.addView(name);
			if (home.mAllDevices != null) {
				for (Object device : home.mAllDevices) {
					mHomeList.addView(newApplianceView((DataDevice) device));
				}
			}
		}
	}

	/**
	 * The row of one appliance; its tag is the DataDevice. With its plugin installed a tap opens
	 * its screen, and its card (tagged with the device id) shows what the plugin sends: at once
	 * for a known state (75102), then with each report (74102).
	 */
	protected View newApplianceView(DataDevice device) {
		View row = mActivity.getLayoutInflater().inflate(R.layout.item_appliance, mHomeList, false);
		((TextView) row.findViewById(R.id.appliance_name)).setText(device.mDeivceName);
		((TextView) row.findViewById(R.id.appliance_description)).setText(device.mDeviceDescription);
		row.findViewById(R.id.appliance_card).setTag(device.mDeviceId);
		row.setTag(device);
		if (mActivity.isPluginInstalled(mActivity, device.mDeviceType)) {
			row.setOnClickListener(mApplianceListener);
			// The timestamp mixes this screen's hash with the device id's hash. The long cast
			// keeps the sum from wrapping: 2000000000 + 2000000000 gives 4000000000, not a
			// negative int.
			Notice listen = new Notice(MODULE_VIEW, MODULE_PLUGINIF, ID_DEVICE_REPORT_LISTEN, STATUS_REQUEST_MULTI,
					(long) hashCode() + device.mDeviceId.hashCode(), TYPE_MESSAGE_APPLIANCES,
					new DataMessageAppliances(device.mDeviceType, device.mDeviceId, (short) 64));
			mActivity.postNotice(listen, Long.MAX_VALUE);
			// Kept so stopListening can send an ignore with the same timestamp and data.
			mListens.add(listen);
			// A single transmit so the card fills right away instead of waiting for the first
			// report.
			mActivity.postNotice(new Notice(MODULE_VIEW, MODULE_PLUGINIF, ID_PLUGIN_TRANSMIT, TYPE_MESSAGE_APPLIANCES,
					new DataMessageAppliances(device.mDeviceType, device.mDeviceId, (short) 64)), 0);
		}
		return row;
	}

	/** Ends the report listens of the listed appliances, before they are listed anew or the screen goes. */
	public void stopListening() {
		for (Notice listen : mListens) {
			// The ignore reuses the listen's timestamp and data, which is how it is paired with
			// that listen.
			mActivity.postNotice(new Notice(MODULE_VIEW, MODULE_PLUGINIF, ID_DEVICE_REPORT_IGNORE, STATUS_REQUEST,
					listen.mTimestamp, TYPE_MESSAGE_APPLIANCES, listen.mData), Long.MAX_VALUE);
		}
		// Cleared so that a second call sends no ignores twice.
		mListens.clear();
	}
}
