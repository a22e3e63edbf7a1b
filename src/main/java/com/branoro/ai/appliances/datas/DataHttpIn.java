/*
 * Adds the session to the signed cloud request. Every entity gets the current sSessionId, and
 * subclasses encrypt protected values with helpers keyed by MideaApplication.getDataKey().
 * Encryption failures are logged and give null instead of throwing.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.AES128Coder;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.MideaApplication;

/**
 * Requests made inside a session: the entity carries the session id, and protected values are
 * AES-128 encrypted with the session's data key.
 */
public abstract class DataHttpIn extends DataHttpMain {
	private static final long serialVersionUID = 8630541770239195462L;
	private static final String TAG = "DataHttpIn";

	private static final String SESSION_ID = "sessionId";

	/** Session id of the logged-in user, set by login and cleared by logout. */
	public static String sSessionId = "";

	public DataHttpIn(String command) {
		super(command);
	}

	@Override
	public String getEntity() {
		// Subclasses append their fields after this; because getEncodeEntity sorts them, sessionId
		// ends up between reqId and stamp.
		return super.getEntity() + "&" + SESSION_ID + "=" + sSessionId;
	}

	/**
	 * AES-128 of the value with the data key, as hex; null on failure.
	 */
	public String encodeAES128(String value) {
		try {
			return AES128Coder.encode(value, MideaApplication.getDataKey());
		} catch (Exception e) {
			HelperLog.log(TAG, "encodeAES128", e);
		}
		return null;
	}

	/**
	 * For passwords: encodeAES128(encodeSHA256(value)).
	 */
	public String encodeAES128Ex(String value) {
		return encodeAES128(encodeSHA256(value));
	}

	/**
	 * Inverse of encodeAES128; null on failure.
	 */
	public String decodeAES128(String value) {
		try {
			return AES128Coder.decode(value, MideaApplication.getDataKey());
		} catch (Exception e) {
			HelperLog.log(TAG, "decodeAES128", e);
		}
		return null;
	}
}
