/*
 * Builds, for every push family, the holder's two matchers and the inform, listen and ignore
 * templates kept by the NoticeListener base.
 */
package com.branoro.ai.appliances.common;

/**
 * The push families' listens (74604, 74606 … 74616), their ignores (each listen id + 1) and their
 * informs, for a module's holder of push listens (model.ModelPush, remote.RemotePush); it also
 * gives the holder the matchers. An inform has the family's listen id and STATUS_NONE, which
 * matches any status: the inform set's own and that of every listen it pops. The inform set's
 * status only keeps the listens (STATUS_REQUEST_MULTI) out of it.
 */
public class NoticePushListener extends NoticeListener {

	public NoticePushListener(NoticeExternaler holder) {
		super(holder);
		// The loop steps by 2 because each family takes a listen id and the ignore id after it;
		// 74604 to 74616 gives seven families.
		for (int id = ID_DATA_PUSH_DEVICE_REPORT_LISTEN; id <= ID_DATA_PUSH_PRO2BASE_MSG_LISTEN; id += 2) {
			holder.addNoticeMatcher(id, STATUS_NONE);
			holder.addNoticeMatcher(id + 1, STATUS_REQUEST);
			inform(new Notice(0, 0, id, STATUS_RESPONSE_MULTI, 0L));
			listen(new Notice(0, 0, id, STATUS_REQUEST_MULTI, 0L));
			ignore(new Notice(0, 0, id + 1, STATUS_REQUEST, 0L));
		}
	}
}
