/*
 * Builds signed POST requests to the cloud. Subclasses append their fields to getEntity and pass
 * the result to getEncodeEntity. That method sorts the parameters by key and appends a SHA-256
 * sign over the path, the command, the sorted parameters and MideaApplication.SIGN_STR, so the
 * order in which fields were appended never changes the signature. Each getEntity call creates a
 * new reqId, so two calls never give the same signed body.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.DataHttp;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PropertyManager;
import com.branoro.ai.appliances.utility.Util;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Base of the cloud requests: a POST to "<cloud url>/v1/<command>" whose entity carries the common
 * parameters, the request's own parameters and a signature.
 */
public abstract class DataHttpMain extends DataHttp {
	private static final long serialVersionUID = -2471936503297718530L;
	private static final String TAG = "DataHttpMain";

	/** Base url used while the property is empty. */
	public static final String DEFAULT_CLOUD_URL = "https://api.appliances.example";

	private static final String VERSION_PATH = "/v1/";
	private static final String REQ_ID = "reqId";
	private static final String STAMP = "stamp";
	private static final String SIGN = "sign";

	public String mCommand;
	public int mErrorCode;
	/**
	 * Filled by subclasses' setResponse; mErrorCode 0 means the cloud accepted the request.
	 */
	public String mErrorMsg;

	public DataHttpMain(String command) {
		super(HTTP_METHOD_POST);
		mCommand = command;
	}

	@Override
	public String getUri() {
		// For example, the default base with the command "homegroup/member/invite/response" gives
		// that base followed by "/v1/homegroup/member/invite/response".
		return getCloudUrl() + VERSION_PATH + mCommand;
	}

	/** The cloud's base url: the setting, or DEFAULT_CLOUD_URL while it is empty. */
	public static String getCloudUrl() {
		String url = PropertyManager.getConfig(PropertyManager.CLOUD_URL);
		// Both a null and an empty setting fall back to the default.
		return url == null || url.isEmpty() ? DEFAULT_CLOUD_URL : url;
	}

	/**
	 * Common parameters: reqId (32 lowercase hex characters, new for each call) and stamp (local
	 * time, yyyyMMddHHmmss).
	 */
	@Override
	public String getEntity() {
		// A UUID printed without its four dashes leaves 32 hex characters.
		return REQ_ID + "=" + UUID.randomUUID().toString().replace("-", "")
				+ "&" + STAMP + "=" + Util.timestamp2DateString(0);
	}

	/**
	 * Returns the sorted parameters followed by "&sign=" + SHA-256 of
	 * ("/v1/" + command + sorted parameters + MideaApplication.SIGN_STR).
	 */
	public String getEncodeEntity(String entity) {
		String params = sortParams(entity);
		// The sign covers the sorted string, so the cloud can recompute it from the same sorted
		// parameters.
		String sign = encodeSHA256(VERSION_PATH + mCommand + params + MideaApplication.SIGN_STR);
		return params + "&" + SIGN + "=" + sign;
	}

	/**
	 * SHA-256 of the UTF-8 bytes as lowercase hex; null when it cannot be computed.
	 */
	public String encodeSHA256(String value) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			// A 32-byte digest becomes 64 lowercase hex characters.
			return Util.bytesToLcHexString(digest.digest(value.getBytes("UTF-8")));
		} catch (Exception e) {
			HelperLog.log(TAG, "encodeSHA256", e);
		}
		return null;
	}

	/**
	 * encodeSHA256(MideaApplication.getLoginKey() + encodeSHA256(value)): the digest salted with the login id.
	 */
	public String encodeSHA256Ex(String value) {
		return encodeSHA256(MideaApplication.getLoginKey() + encodeSHA256(value));
	}

	/**
	 * Drops empty items of "k=v&k=v" and sorts the others by key (stable for equal keys).
	 */
	public String sortParams(String params) {
		List<String> items = new ArrayList<String>();
		// Empty items come from separators with nothing between them, such as "a=1&&b=2" or a
		// leading "&".
		for (String item : params.split("&")) {
			if (!item.isEmpty()) {
				items.add(item);
			}
		}
		// Compares only the keys, case-sensitively. "stamp=1&reqId=2&accept=0" sorts to
		// "accept=0&reqId=2&stamp=1"; because Collections.sort is stable, items with equal keys
		// keep their order.
		Collections.sort(items, new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				return keyOf(lhs).compareTo(keyOf(rhs));
			}
		});
		StringBuilder sb = new StringBuilder();
		for (String item : items) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(item);
		}
		return sb.toString();
	}

	private static String keyOf(String item) {
		int index = item.indexOf('=');
		// An item without "=" uses the whole item as its key.
		return index < 0 ? item : item.substring(0, index);
	}
}
