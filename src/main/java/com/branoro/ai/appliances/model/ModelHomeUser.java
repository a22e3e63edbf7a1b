/*
 * Sends two kinds of member answers to the cloud and returns the outcome. A request is cached,
 * turned into a DataHttp request and sent to the remote module under the request's own timestamp.
 * The remote module's reply then pops the cached request by that same timestamp and answers it.
 * The timestamp is the only link between the two steps, so both notices must carry it unchanged.
 */
package com.branoro.ai.appliances.model;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataHttpMain;
import com.branoro.ai.appliances.datas.DataHttpMemberResponse;
import com.branoro.ai.appliances.datas.DataHttpParentResponse;
import com.branoro.ai.appliances.datas.DataInviteMemberPluginResponse;
import com.branoro.ai.appliances.datas.DataInviteMemberResponse;
import com.branoro.ai.appliances.datas.DataParentPluginResponse;
import com.branoro.ai.appliances.datas.DataParentResponse;
import com.branoro.ai.appliances.utility.HelperLog;

/**
 * The answers to home members' pushes: an invited user's to the invitation (73210, a
 * DataInviteMemberResponse) and a parent's to a join request (73804, a DataParentResponse), or
 * the plugin's wrappings of them (type 203). Each goes to the cloud as a DataHttpMemberResponse or
 * DataHttpParentResponse through the remote module (74101, with the answer's timestamp); the reply
 * is 0, the remote module's result, or -1 with the DataHttp that holds the cloud's msg.
 */
public class ModelHomeUser extends ModelBase {
	private static final String TAG = "ModelHomeUser";

	public ModelHomeUser() {
		super();
		addNoticeMatcher(ID_INVITE_MEMBER_RESPONSE, STATUS_REQUEST);
		addNoticeMatcher(ID_PARENT_RESPONSE, STATUS_REQUEST);
	}

	@Override
	protected int doDisposeNotice(Notice notice) {
		switch (notice.mId) {
		case ID_INVITE_MEMBER_RESPONSE:
		case ID_PARENT_RESPONSE:
			// Cached so the reply can be answered once the cloud responds.
			cacheNotice(notice);
			postNotice(new Notice(MODULE_MODEL, MODULE_REMOTE, ID_SERVER_IO, notice.mTimestamp, TYPE_HTTP_REQUEST,
					newDataHttp(notice.mData)), TIMEOUT_HTTP);
			return RESULT_OKAY;
		case ID_SERVER_IO:
			DataHttpMain http = (DataHttpMain) notice.mData;
			// A failed transport keeps the remote result. When transport succeeds but the cloud
			// returns a non-zero errorCode, the result is RESULT_INVALID; otherwise it is
			// RESULT_OKAY.
			int result = !notice.isOk() ? notice.mResult : (http.mErrorCode != 0 ? RESULT_INVALID : RESULT_OKAY);
			// Looks up the cached request by the timestamp it was sent with.
			Notice answer = popNotice(new Notice(notice.mTimestamp));
			HelperLog.log(TAG, "doDisposeNotice", result, "answer:" + answer);
			// With no cached request under that timestamp, no answer is sent.
			if (answer != null) {
				// The answer carries the DataHttp, so the sender can read the cloud's mErrorMsg.
				postNotice(new Notice(answer).reverseModule().feedbackStatus().setResult(result).setData(http));
			}
			return RESULT_OKAY;
		default:
			return super.doDisposeNotice(notice);
		}
	}

	private static DataHttpMain newDataHttp(Object data) {
		// Plugin wrappers are unwrapped first, so both forms share the mapping below.
		if (data instanceof DataInviteMemberPluginResponse) {
			data = ((DataInviteMemberPluginResponse) data).mDataInviteMemberResponse;
		} else if (data instanceof DataParentPluginResponse) {
			data = ((DataParentPluginResponse) data).mDataParentResponse;
		}
		if (data instanceof DataInviteMemberResponse) {
			DataInviteMemberResponse answer = (DataInviteMemberResponse) data;
			DataHttpMemberResponse http = new DataHttpMemberResponse();
			http.mHomeId = answer.mHomeId;
			http.mParentAcount = answer.mParentAcount;
			// The member request sends accept as text, so String.valueOf converts mAccess.
			http.mAccept = String.valueOf(answer.mAccess);
			return http;
		}
		// Anything that is not a member answer is taken as a parent answer.
		DataParentResponse answer = (DataParentResponse) data;
		DataHttpParentResponse http = new DataHttpParentResponse();
		http.mHomeId = answer.mHomeId;
		http.mUserId = answer.mMemberId;
		http.mAccept = answer.mAccess;
		return http;
	}
}
