/*
 * Asks for a login id for an account under the user/login/id/get command, extending DataHttpOut
 * rather than DataHttpIn. getEntity appends client type, login account and src to the base entity,
 * optionally hashing the account with encodeSHA256 first, and returns the result of
 * getEncodeEntity. On errorCode 0, setResponse stores result.loginId in loginId and also passes it
 * to the application class through setLoginKey.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import com.branoro.ai.appliances.utility.MideaApplication;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 响应报文格式：<br>
 * {"errorCode":"0","msg":"***","result":{"loginId":"***"}}
 */
public class DataHttpGetLoginId extends DataHttpOut {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------
	private static final long serialVersionUID = -7896273014355046237L;
	private static final String TAG="DataHttpGetLoginId";
	private static final String COMMOND = "user/login/id/get";
	public String loginId;
	/**
	 * When true, getEntity sends encodeSHA256 of the account instead of the plain text;
	 * loginAccount itself is not changed.
	 */
	public boolean isLogAccountEncrypt=false;
	/**
	 * Fixed at "1" with no setter, so every request sends the same client type. mSrc defaults to
	 * "0" but is public and can be changed before getEntity.
	 */
	private String clientType = "1";
	public String loginAccount;
	public String mSrc="0";
	/**
	 * 请求报文中的用户登录名变量名
	 */
	private static final String LOGIN_ACOUNT = "loginAccount";
	private static final String CLIENT_TYPE = "clientType";
	private static final String SRC = "src";
	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	public DataHttpGetLoginId() {
		super(COMMOND);
	}

	public DataHttpGetLoginId(String username) {
		super(COMMOND);
		loginAccount = username;
	}

	@Override
	public String getEntity() {
		String loginAcc=loginAccount;
		if (isLogAccountEncrypt) {
			loginAcc = encodeSHA256(loginAccount);
		}
		StringBuilder sb = new StringBuilder();
		sb.append(super.getEntity());
		sb.append("&").append(CLIENT_TYPE).append("=").append(clientType);
		
		sb.append("&").append(LOGIN_ACOUNT).append("=").append(loginAcc);
		sb.append("&").append(SRC).append("=").append(mSrc);
		String entity=getEncodeEntity(sb.toString());
		Log.i(TAG, "获取userid加密后串：" + entity);
		return entity;
	}

	@Override
	public int setResponse(String response) {
		int code = -1;
		Log.i(TAG, "setResponse:"+response);
		try {
			JSONTokener jsonParser = new JSONTokener(response);
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			JSONObject responseJson = (JSONObject) jsonParser.nextValue();
			mErrorCode = Integer.valueOf(responseJson.getString("errorCode"));
			if (mErrorCode == 0) {
				JSONObject resultJson = responseJson.getJSONObject("result");
				loginId = resultJson.getString("loginId");
				// Only a reply with errorCode 0 reaches this line, so a failed lookup leaves the
				// stored key as it was.
				MideaApplication.setLoginKey(loginId);
			} else {
				mErrorMsg = responseJson.getString("msg");
			}
			code = 0;
		} catch (Exception e) {
			e.printStackTrace();
			code = -1;
		}
		return code;
	}

	@Override
	public final String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append("DataHttpGetLoginId<loginAccount:").append(loginAccount);
		sb.append(",loginId:").append(loginId);
		sb.append(super.toString());
		sb.append(">");
		return sb.toString();
	}

}
