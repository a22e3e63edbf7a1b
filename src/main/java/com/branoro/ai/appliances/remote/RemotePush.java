/*
 * Runs the push channel on its own daemon thread and feeds what it receives back into the notice
 * system. doDisposeNotice starts, closes and restarts the Channel, and mChannel is read and
 * written only there. The Channel thread calls receive for each line of a poll's answer, and
 * receive parses, stores and posts it. Notices that come back to this module go to the
 * NoticePushListener, which answers the listens it holds. The Channel's volatile fields carry a
 * close across threads.
 */
package com.branoro.ai.appliances.remote;

import android.content.ContentValues;
import android.net.Uri;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeListener;
import com.branoro.ai.appliances.common.NoticePushListener;
import com.branoro.ai.appliances.content.TablePushInfo;
import com.branoro.ai.appliances.datas.DataConnectivity;
import com.branoro.ai.appliances.datas.DataHttpIn;
import com.branoro.ai.appliances.datas.DataHttpMain;
import com.branoro.ai.appliances.datas.DataPush;
import com.branoro.ai.appliances.datas.DataPushDatabaseDevice;
import com.branoro.ai.appliances.datas.DataPushDatabaseHome;
import com.branoro.ai.appliances.datas.DataPushDatabaseHomeUser;
import com.branoro.ai.appliances.datas.DataPushDatabaseMsg;
import com.branoro.ai.appliances.datas.DataPushDatabaseOther;
import com.branoro.ai.appliances.datas.DataPushDeviceMsg;
import com.branoro.ai.appliances.datas.DataPushDeviceOnline;
import com.branoro.ai.appliances.datas.DataPushInfo;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.MideaApplication;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * The push channel of the session and the remote module's push listens (74604-74617), held as
 * ModelNetwork holds the connectivity listens. ID_CHANNEL_PUSH_REGISTER (74600) opens the channel:
 * one long poll after another of "<cloud_url>/push?sessionId=<session>", each answer carrying push
 * texts one a line; ID_CHANNEL_PUSH_UNREGISTER (74601) closes it, and a connectivity change to
 * connected (73010) opens again one that ended on a failed poll. A text that DataPush.parse takes
 * is stored in Table_Push_info when it is a DataPushDatabaseMsg (the row id becomes its mDBId),
 * then informed to the model's listens and to these: the inform has its family's listen id and
 * STATUS_NONE, which matches any status, so it pops every listen of that id.
 */
public class RemotePush extends RemoteBase {
	private static final String TAG = "RemotePush";

	private static final String PUSH_PATH = "/push?sessionId=";

	/**
	 * Holds the listens whose ids doDisposeNotice doesn't handle itself.
	 */
	private NoticeListener mNoticeListener = new NoticePushListener(this);
	/**
	 * Null before the first register and after an unregister; a channel whose thread has ended
	 * stays here until it is replaced.
	 */
	private Channel mChannel;

	public RemotePush() {
		super();
		addNoticeMatcher(ID_CHANNEL_PUSH_REGISTER, STATUS_REQUEST);
		addNoticeMatcher(ID_CHANNEL_PUSH_UNREGISTER, STATUS_REQUEST);
		addNoticeMatcher(ID_CONNECTIVITY_INFORM, STATUS_REQUEST);
	}

	@Override
	protected int doDisposeNotice(Notice notice) {
		HelperLog.log(TAG, "doDisposeNotice", "PUSH notice :" + notice);
		switch (notice.mId) {
		case ID_CHANNEL_PUSH_REGISTER:
			// The old channel is closed first, so only the new one goes on polling.
			if (mChannel != null) {
				mChannel.close();
			}
			mChannel = new Channel();
			mChannel.start();
			return RESULT_OKAY;
		case ID_CHANNEL_PUSH_UNREGISTER:
			if (mChannel != null) {
				mChannel.close();
				mChannel = null;
			}
			return RESULT_OKAY;
		case ID_CONNECTIVITY_INFORM:
			// Back on the network, the session's channel that ended on a failed poll opens again.
			if (((DataConnectivity) notice.mData).mIsConnected && !DataHttpIn.sSessionId.isEmpty()
					&& mChannel != null && !mChannel.isAlive()) {
				// A null mChannel, after an unregister or before any register, is left alone, so
				// regaining the network never opens a channel that was not registered.
				mChannel = new Channel();
				mChannel.start();
			}
			return RESULT_OKAY;
		default:
			// Every other id ends here: the push listens, the ignores, and the informs that
			// receive posts back to this module.
			mNoticeListener.disposeNotice(notice);
			return RESULT_OKAY;
		}
	}

	/**
	 * Drops a text that doesn't parse, or whose body doesn't; else stores it if it is one of the
	 * database pushes and informs both modules' listens of its family.
	 */
	private void receive(String text) {
		DataPush push;
		try {
			push = DataPush.parse(text);
		} catch (RuntimeException e) { // a body of another shape than its type reads
			push = null;
		}
		if (push == null) {
			HelperLog.log(TAG, "receive", RESULT_PARAM_INVALID, "dropped text:" + text);
			return;
		}
		// It is stored before posting, so the push handed to both modules already carries its
		// mDBId.
		if (push instanceof DataPushDatabaseMsg) {
			store((DataPushDatabaseMsg) push);
		}
		int id = family(push);
		postNotice(new Notice(MODULE_REMOTE, MODULE_MODEL, id, STATUS_NONE, 0L, TYPE_DATA_PUSH, push));
		// This inform comes back to this module's doDisposeNotice, where the default branch hands
		// it to the listener.
		postNotice(new Notice(MODULE_REMOTE, MODULE_REMOTE, id, STATUS_NONE, 0L, TYPE_DATA_PUSH, push));
	}

	/** A new unread row, as DataPushInfo(msg, receiveTimeMs) describes it. */
	private static void store(DataPushDatabaseMsg push) {
		// DataPushInfo supplies the receive time field and the read flag of a new row.
		DataPushInfo info = new DataPushInfo(push.mMsg, push.mReceiveTimeMs);
		ContentValues values = new ContentValues();
		values.put(TablePushInfo.FIELD_USER_ID, push.mUserId);
		values.put(TablePushInfo.FIELD_MSG, info.mMsg);
		values.put(TablePushInfo.FIELD_RECEIVE_TIME, info.mReceiveTime);
		values.put(TablePushInfo.FIELD_IS_READ, info.mIsRead);
		Uri row = MideaApplication.getResolver().insert(TablePushInfo.URI_TABLE_PUSH_INFO, values);
		// The inserted row's URI ends in its id; a null URI or a non-numeric last segment throws,
		// and the Channel's catch then ends the channel.
		push.mDBId = Integer.parseInt(row.getLastPathSegment());
	}

	/** The listen id of the push's family. */
	private static int family(DataPush push) {
		// The checks run in this order, so a push that matches several classes gets the first
		// family; a push of none of these classes is informed as ID_DATA_PUSH_PRO2BASE_MSG_LISTEN.
		if (push instanceof DataPushDeviceMsg) {
			return ID_DATA_PUSH_DEVICE_REPORT_LISTEN;
		} else if (push instanceof DataPushDeviceOnline) {
			return ID_DATA_PUSH_DEVICE_ONLINE_LISTEN;
		} else if (push instanceof DataPushDatabaseHome) {
			return ID_DATA_PUSH_DATABASE_HOME_LISTEN;
		} else if (push instanceof DataPushDatabaseHomeUser) {
			return ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN;
		} else if (push instanceof DataPushDatabaseDevice) {
			return ID_DATA_PUSH_DATABASE_DEVICE_LISTEN;
		} else if (push instanceof DataPushDatabaseOther) {
			return ID_DATA_PUSH_DATABASE_OTHER_LISTEN;
		}
		return ID_DATA_PUSH_PRO2BASE_MSG_LISTEN;
	}

	/**
	 * Polls until closed, or until a poll fails or is refused (the cloud holds each poll for less
	 * than HttpExecuter's read timeout).
	 */
	private class Channel extends Thread {
		private final String mUrl;
		private volatile HttpGet mPoll;
		private volatile boolean mClosed;

		Channel() {
			super(TAG);
			// A daemon thread, so a channel blocked in a poll doesn't keep the process alive.
			setDaemon(true);
			// The URL is fixed when the channel is made, so a new session id only takes effect
			// through a new Channel.
			mUrl = DataHttpMain.getCloudUrl() + PUSH_PATH + DataHttpIn.sSessionId;
		}

		@Override
		public void run() {
			HttpExecuter executer = new HttpExecuter();
			while (!mClosed) {
				mPoll = new HttpGet(mUrl);
				// This check follows the assignment because a close that ran between the loop test
				// and the assignment aborted the old request; without it the new poll would run
				// without being aborted.
				if (mClosed) {
					break;
				}
				HttpResponse response = executer.execute(mPoll);
				// A failed, refused or non-200 poll ends the thread; only a register, or a
				// connectivity change to connected, starts a new one.
				if (mClosed || response == null || response.getStatusLine().getStatusCode() != 200) {
					break;
				}
				try {
					// Example: an answer of "a\n\nb" splits into "a", "" and "b"; the empty line
					// is skipped and receive runs twice.
					for (String text : EntityUtils.toString(response.getEntity(), "UTF-8").split("\n")) {
						if (!text.isEmpty()) {
							receive(text);
						}
					}
				} catch (Exception e) {
					// A failure while reading the body or handling a text ends the channel, as a
					// failed poll does.
					HelperLog.log(TAG, "run", e);
					break;
				}
			}
			HelperLog.log(TAG, "run", "channel closed:" + mUrl);
		}

		/** Aborts the poll under way, from the notice thread. */
		void close() {
			// Set before the abort, so that the loop sees it after execute returns and stops
			// instead of polling again.
			mClosed = true;
			// mPoll is read once into a local because the Channel thread may replace it at any
			// moment.
			HttpGet poll = mPoll;
			if (poll != null) {
				poll.abort();
			}
		}
	}
}
