/*
 * The model module for push messages. Its own matchers cover two updates of Table_Push_info. Every
 * other notice that reaches doDisposeNotice goes to the NoticePushListener, which registered the
 * push ids' matchers on this holder when the field was set up. Each update answers its request
 * with RESULT_OKAY or RESULT_NG, depending on the rows changed.
 */
package com.branoro.ai.appliances.model;

import android.content.ContentValues;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeListener;
import com.branoro.ai.appliances.common.NoticePushListener;
import com.branoro.ai.appliances.content.TablePushInfo;
import com.branoro.ai.appliances.datas.DataPushInfo;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.MideaApplication;

/**
 * The model's push listens (74604-74617), held as ModelNetwork holds the connectivity listens;
 * remote.RemotePush informs them of each push with its family's listen id and STATUS_NONE. Also
 * marks a stored push read (73943, its row id) and records the answer given to it (73944, a
 * DataPushInfo) in Table_Push_info.
 */
public class ModelPush extends ModelBase {
	private static final String TAG = "ModelPush";

	/**
	 * The field is set up before the constructor body runs, so the push matchers exist together
	 * with the two added below.
	 */
	private NoticeListener mNoticeListener = new NoticePushListener(this);

	public ModelPush() {
		super();
		addNoticeMatcher(ID_PUSH_SET_READED, STATUS_REQUEST);
		addNoticeMatcher(ID_SET_ACCEPT_TYPE, STATUS_REQUEST);
	}

	@Override
	protected int doDisposeNotice(Notice notice) {
		HelperLog.log(TAG, "doDisposeNotice", "PUSH notice :" + notice);
		ContentValues values = new ContentValues();
		String row;
		switch (notice.mId) {
		case ID_PUSH_SET_READED:
			values.put(TablePushInfo.FIELD_IS_READ, "true");
			// The row id arrives as the notice's data; for example, a data value of 12 selects the
			// row whose FIELD_ID is "12".
			row = String.valueOf(notice.mData);
			break;
		case ID_SET_ACCEPT_TYPE:
			DataPushInfo info = (DataPushInfo) notice.mData;
			values.put(TablePushInfo.FIELD_ACCEPT_TYPE, info.mAcceptType);
			row = info.getId();
			break;
		default:
			// Push listens, ignores and informs go to the listener, and no table update follows.
			mNoticeListener.disposeNotice(notice);
			return RESULT_OKAY;
		}
		// Both cases update by FIELD_ID, so at most the rows with that id change.
		int rows = MideaApplication.getResolver().update(TablePushInfo.URI_TABLE_PUSH_INFO, values,
				TablePushInfo.FIELD_ID + "=?", new String[] { row });
		// An id that matches no row changes 0 rows and gets RESULT_NG.
		postNotice(new Notice(notice).reverseModule().feedbackStatus().setResult(rows > 0 ? RESULT_OKAY : RESULT_NG));
		return RESULT_OKAY;
	}
}
