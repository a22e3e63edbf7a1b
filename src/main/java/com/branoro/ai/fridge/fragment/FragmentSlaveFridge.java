/*
 * Keeps one DataBodyDevStatus as the screen's state. Each tap is turned, through the CONTROLS row
 * stored on the view's tag, into a command type and a param, which postControl wraps in a message
 * for the main device and posts to the plugin module. Answers and reports come back through
 * doDisposeNotice, which merges them into mStatus through NoticeDataFactory and redraws with
 * showStatus.
 */
package com.branoro.ai.fridge.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.activity.ActivitySlave;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataMessageAppliances;
import com.branoro.ai.appliances.datas.IDataHeaderAppliances;
import com.branoro.ai.appliances.fragment.FragmentSlave;
import com.branoro.ai.fridge.utilitys.DataBodyDevStatus;
import com.branoro.ai.fridge.utilitys.NoticeDataFactory;

/**
 * Shows the fridge's DataBodyDevStatus, from the answer to a query at start and from the listened
 * reports, and sends the controls that NoticeDataFactory builds as 75104 requests: a check box for
 * each switch, a step down and up for each set-point, and the next mode of the variable room.
 */
public class FragmentSlaveFridge extends FragmentSlave implements View.OnClickListener, IDataHeaderAppliances {
	private static final String TAG = "FragmentSlaveFridge";

	/**
	 * Each control: its view, the NoticeDataFactory command type, and the step of a set-point with
	 * the range of its param in the fridge's frame (the fridge room's level in 4 bits, the
	 * freezer's -27..-12 ℃, the variable room's steps in a byte); the switches come first, in the
	 * order of showStatus.
	 */
	private static final int[][] CONTROLS = {
			{R.id.fridge_cold_room_close, NoticeDataFactory.COLD_ROOM_CLOSE, 0},
			{R.id.fridge_freeze_close, NoticeDataFactory.FREEZE_CLOSE, 0},
			{R.id.fridge_left_change_close, NoticeDataFactory.LEFT_CHANGE_CLOSE, 0},
			{R.id.fridge_fast_freeze, NoticeDataFactory.FAST_FREEZE, 0},
			{R.id.fridge_fast_cold, NoticeDataFactory.FAST_COLD, 0},
			{R.id.fridge_intelligence, NoticeDataFactory.INTELEGENCE, 0},
			{R.id.fridge_high_wet, NoticeDataFactory.HIGE_WET, 0},
			{R.id.fridge_radiation, NoticeDataFactory.RADRATEMPERATURE, 0},
			{R.id.fridge_light_wave, NoticeDataFactory.LIGHTWAVE, 0},
			{R.id.fridge_holiday, NoticeDataFactory.HOLIDAYMODE, 0},
			{R.id.fridge_cold_down, NoticeDataFactory.COLD_TMPSET, -1, 0, 15},
			{R.id.fridge_cold_up, NoticeDataFactory.COLD_TMPSET, 1, 0, 15},
			{R.id.fridge_freeze_down, NoticeDataFactory.FREEZE_TMPSET, -1, -27, -12},
			{R.id.fridge_freeze_up, NoticeDataFactory.FREEZE_TMPSET, 1, -27, -12},
			{R.id.fridge_left_down, NoticeDataFactory.LEFT_CHANGE_TMPSET, -1, Byte.MIN_VALUE, Byte.MAX_VALUE},
			{R.id.fridge_left_up, NoticeDataFactory.LEFT_CHANGE_TMPSET, 1, Byte.MIN_VALUE, Byte.MAX_VALUE},
			{R.id.fridge_right_down, NoticeDataFactory.RIGHT_CHANGE_TMPSET, -1, Byte.MIN_VALUE, Byte.MAX_VALUE},
			{R.id.fridge_right_up, NoticeDataFactory.RIGHT_CHANGE_TMPSET, 1, Byte.MIN_VALUE, Byte.MAX_VALUE},
			{R.id.fridge_mode, NoticeDataFactory.SET_TEMPCHANGEHOUSE_MODE, 1},
	};

	/**
	 * A blank status until the first answer or report; each update builds on the previous value.
	 */
	private DataBodyDevStatus mStatus = new DataBodyDevStatus();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The query goes out before the view exists; its answer reaches doDisposeNotice and fills
		// the screen later.
		postControl(NoticeDataFactory.QUERY, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_slave_fridge, container, false);
		for (int[] control : CONTROLS) {
			View controlView = view.findViewById(control[0]);
			// The row itself goes on the tag, so onClick can read the command type, step and range
			// without a lookup.
			controlView.setTag(control);
			controlView.setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Shows mStatus at once, whether or not an answer arrived before the view was made.
		showStatus();
	}

	@Override
	protected int doDisposeNotice(Notice notice) {
		// Only successful answers and reports that carry an appliance message update the status;
		// the factory for the message's protocol and device decodes its body onto the old status.
		if ((notice.mId == ID_DEVICE_REPORT_LISTEN || notice.mId == ID_PLUGIN_DEVICE_IO) && notice.isResponses() && notice.isOk()
				&& notice.mType == TYPE_MESSAGE_APPLIANCES && notice.mData instanceof DataMessageAppliances) {
			DataMessageAppliances message = (DataMessageAppliances) notice.mData;
			mStatus = NoticeDataFactory.createNoticeDataFactory(message.mDeviceProtocol, message.mDeviceID)
					.createNoticeDataBody(mStatus, message.mDataBody, message.mDeviceID);
			showStatus();
		} else if (notice.mId == ID_PLUGIN_DEVICE_IO && notice.isResponses()) {
			showStatus(); // the fridge kept its status: undo a tapped switch
		}
		return super.doDisposeNotice(notice);
	}

	@Override
	public void onClick(View view) {
		// Every view with this listener received its CONTROLS row as its tag in onCreateView.
		int[] control = (int[]) view.getTag();
		int param;
		switch (control[1]) {
			case NoticeDataFactory.COLD_TMPSET:
				// A set-point steps from the current status by the row's -1 or 1.
				param = mStatus.coldTemperatureStep + control[2];
				break;
			case NoticeDataFactory.FREEZE_TMPSET:
				param = mStatus.freezeTemperatureStep + control[2];
				break;
			case NoticeDataFactory.LEFT_CHANGE_TMPSET:
				param = mStatus.leftChangeTemperatureStep + control[2];
				break;
			case NoticeDataFactory.RIGHT_CHANGE_TMPSET:
				param = mStatus.rightChangeTemperatureStep + control[2];
				break;
			case NoticeDataFactory.SET_TEMPCHANGEHOUSE_MODE:
				// The mode cycles through four values. Example: mode 3 gives (3 + 1) % 4 = 0, so
				// the param goes back to SOFTFRONZE.
				param = NoticeDataFactory.SOFTFRONZE + (mStatus.tempChangeRoomModeInt + 1) % 4;
				break;
			default:
				// A check box has already toggled when onClick runs, so isChecked is the state the
				// user asked for.
				param = ((Checkable) view).isChecked() ? NoticeDataFactory.ON : NoticeDataFactory.OFF;
				break;
		}
		// Only set-point rows have a range. Example: a freezer step of -12 tapped up gives -11,
		// which is above -12, so nothing is sent.
		if (control.length > 3 && (param < control[3] || param > control[4])) {
			return; // past an end of its range
		}
		postControl(control[1], param);
	}

	/** Sends the command that NoticeDataFactory builds for the screen's fridge as a 75104 request. */
	private int postControl(int type, int param) {
		// The target is the main device held in ActivitySlave's static fields, not a value passed
		// to this fragment.
		DataMessageAppliances message = new DataMessageAppliances(ActivitySlave.mMainDeviceType,
				ActivitySlave.mMainDeviceID, MSG_TYPE_CLIENT_DEV_OPERATION);
		message.setDataBody(NoticeDataFactory.createNoticeDataFactory(ActivitySlave.mMainDeviceProtocal,
				ActivitySlave.mMainDeviceID).createNoticeDataBody(type, param));
		// ID_PLUGIN_DEVICE_IO to MODULE_PLUGINIF is routed by PluginDispatcher to
		// PluginSlaveFridge, and doDisposeNotice watches for answers under the same id.
		return postNotice(new Notice(MODULE_VIEW, MODULE_PLUGINIF, ID_PLUGIN_DEVICE_IO, TYPE_MESSAGE_APPLIANCES, message));
	}

	private void showStatus() {
		View view = getView();
		// There is no view before onCreateView or after the view is destroyed; mStatus is kept and
		// shown by the next call.
		if (view == null) {
			return;
		}
		String[] modes = getResources().getStringArray(R.array.fridge_modes);
		// A mode outside the string array shows as empty text instead of failing.
		int mode = mStatus.tempChangeRoomModeInt;
		((TextView) view.findViewById(R.id.fridge_status)).setText(getString(R.string.fridge_status,
				mStatus.coldTempreture, mStatus.coldTemperatureStep, mStatus.frozenTempreture,
				mStatus.freezeTemperatureStep, mStatus.leftTempChangeTemp,
				mode >= 0 && mode < modes.length ? modes[mode] : "",
				mStatus.leftChangeTemperatureStep, mStatus.rightChangeTemperatureStep));
		// Paired by index with CONTROLS rows 0 to 9, so a new switch must go in at the same
		// position in both.
		boolean[] on = {mStatus.isColdRoomClose, mStatus.isFreezeClose, mStatus.isLeftChangeTempClose,
				mStatus.isFreezeFast, mStatus.isColdFast, mStatus.isInteligence, mStatus.isHighHumidty,
				mStatus.radraTemperature, mStatus.lightWave, mStatus.holidayMode};
		for (int i = 0; i < on.length; i++) {
			((Checkable) view.findViewById(CONTROLS[i][0])).setChecked(on[i]);
		}
	}
}
