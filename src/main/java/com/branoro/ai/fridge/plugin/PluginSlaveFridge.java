/*
 * Handles the fridge's notices inside the plugin framework. preDisposeNotice filters them by
 * device type. doDisposeNotice answers card requests itself and hands every other id to
 * PluginSlave. The remaining overrides give PluginSlave status updates, frame decoding and card
 * building, and all of them turn bodies into a DataBodyDevStatus through toStatus. A card is
 * filled from the control frame it is given or, failing that, from the fridge's last state in
 * DataBodyDevFridge.reqMap.
 */
package com.branoro.ai.fridge.plugin;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataAppliances;
import com.branoro.ai.appliances.datas.DataBodyAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevBytesAppliances;
import com.branoro.ai.appliances.datas.DataMessageAppliances;
import com.branoro.ai.appliances.datas.DataPluginCardBase;
import com.branoro.ai.appliances.datas.DataPluginCardType1;
import com.branoro.ai.appliances.plugin.PluginSlave;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.fridge.datas.DataBodyDevControlRequestAndResponse;
import com.branoro.ai.fridge.datas.DataBodyDevFridge;
import com.branoro.ai.fridge.datas.IDataHeaderFridge;
import com.branoro.ai.fridge.utilitys.BodyManagerFridge;
import com.branoro.ai.fridge.utilitys.DataBodyDevStatus;
import com.branoro.ai.fridge.utilitys.NoticeDataFactory;

/**
 * The fridge's PluginSlave, which PluginDispatcher creates for PluginSlave's request ids. It takes
 * only the notices of the fridge's device type, decodes frames with BodyManagerFridge, keeps each
 * fridge's last state in DataBodyDevFridge.reqMap and shows it on a template-1 card: the fridge
 * room's temperature as main value, the freezer's as sub value.
 */
public class PluginSlaveFridge extends PluginSlave implements IDataHeaderFridge {
	private static final String TAG = "PluginSlaveFridge";

	/** A notice with no device, such as the screen's answer to 75320, is not of another type. */
	@Override
	protected int preDisposeNotice(Notice notice) {
		return notice.mData == null ? super.preDisposeNotice(notice) : preDisposeNotice(notice, DEVICE_TYPE_FRIDGE);
	}

	@Override
	protected int doDisposeNotice(Notice notice) {
		switch (notice.mId) {
			case ID_CARD_PLUGIN_GET:
			case ID_CARD_DEFAULT_PLUGIN_GET: {
				// Only requests are answered here; a feedback to either card id is reported as
				// RESULT_MIS and nothing is sent.
				if (notice.mStatus != STATUS_REQUEST) {
					return RESULT_MIS;
				}
				// Without a device in the notice, the message comes from the default constructor
				// and its fields are what the card gets.
				DataMessageAppliances dataMessage = new DataMessageAppliances();
				if (notice.mData instanceof DataAppliances) {
					DataAppliances device = (DataAppliances) notice.mData;
					// Only the device's type and id are set here; the card's values then come from
					// whatever parseBodyForCard finds for that id.
					dataMessage = new DataMessageAppliances(device.mDeviceType, device.mDeviceID, MSG_TYPE_DEV_RUN_REPORT);
				}
				HelperLog.log(TAG, "doDisposeNotice", "CARD notice:" + notice);
				// The answer is a copy of the request with reverseModule and feedbackStatus
				// applied, RESULT_OKAY, and the card as TYPE_PLUGIN_CARD data.
				sendBroadcast(new Notice(notice).reverseModule().feedbackStatus().setResult(RESULT_OKAY)
						.setType(TYPE_PLUGIN_CARD).setData(parseBodyForCard(dataMessage)));
				return RESULT_OKAY;
			}
			default:
				return super.doDisposeNotice(notice);
		}
	}

	@Override
	protected int updateDataBodyDevStatus(DataMessageAppliances dataMessage) {
		// The DataBodyDevStatus built here is discarded; only the work done inside
		// createNoticeDataBody stays, and the result is always RESULT_OKAY.
		toStatus(dataMessage.mDataBody, dataMessage.mDeviceID);
		return RESULT_OKAY;
	}

	@Override
	protected DataBodyDevAppliances parseBody(DataMessageAppliances dataMessage) {
		// Only raw byte frames are decoded; a body that is already parsed, or missing, gives null.
		if (dataMessage.mDataBody instanceof DataBodyDevBytesAppliances) {
			return (DataBodyDevAppliances) new BodyManagerFridge().parse(dataMessage);
		}
		return null;
	}

	/** The card of the message's state, or of the fridge's last state when the message has none. */
	@Override
	protected DataPluginCardBase parseBodyForCard(DataMessageAppliances dataMessage) {
		DataPluginCardType1 card = new DataPluginCardType1();
		card.mId = DataPluginCardBase.TEMPLET1;
		card.mDeviceId = dataMessage.mDeviceID;
		card.mDeviceType = dataMessage.mDeviceType;
		// A control request or response is shown as it is; any other body, or none, is replaced by
		// the state reqMap keeps for this device, which may itself be absent.
		DataBodyAppliances body = dataMessage.mDataBody instanceof DataBodyDevControlRequestAndResponse
				? dataMessage.mDataBody : DataBodyDevFridge.reqMap.get(dataMessage.mDeviceID);
		// With no state at all, the card still carries its template, id and type, but no values.
		if (body != null) {
			DataBodyDevStatus status = toStatus(body, dataMessage.mDeviceID);
			// The main value is the fridge room's temperature with its unit kept apart; the sub
			// value joins the freezer's temperature and unit, e.g. 4 and -18 give "4" with "℃" and
			// "-18℃".
			card.mMainValue = String.valueOf(status.coldTempreture);
			card.mMainUnit = "℃";
			card.mSubValue = status.frozenTempreture + "℃";
		}
		return card;
	}

	/**
	 * The factory is made with 0 and the device id, and the same id is passed again when the body
	 * is converted.
	 */
	private static DataBodyDevStatus toStatus(DataBodyAppliances body, String deviceId) {
		return NoticeDataFactory.createNoticeDataFactory(0, deviceId)
				.createNoticeDataBody(new DataBodyDevStatus(), body, deviceId);
	}
}
