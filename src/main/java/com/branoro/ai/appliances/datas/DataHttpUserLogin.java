/*
 * Builds the account-and-password login request and, on success, sets up the session shared by
 * later requests. A caller sets mLoginAcount, mPassword and optionally mPushToken before calling
 * getEntity, which appends src, client type, account, the password passed through encodeSHA256Ex,
 * and the push token. setResponse stores the session id in the static DataHttpIn.sSessionId, keeps
 * the user id, nickname and access token, and sets the application data key decoded from that
 * token.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import com.branoro.ai.appliances.utility.AES128Coder;
import com.branoro.ai.appliances.utility.MideaApplication;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpUserLogin extends DataHttpOut {

	private static final String TAG = "DataHttpUserLogin";
	private static final long serialVersionUID = -3559902191223338292L;
    private static final String COMMOND = "user/login";
    private static final String ACOUNT = "loginAccount";
    private static final String PASSWORD = "password";
    private static final String SRC = "src";
    private static final String PUSHTOKEN="pushToken";
    private static final String CLIENT_TYPE = "clientType";
    
    
    public String mLoginAcount;
    public String mPassword;
    /**
     * Sent as pushToken, and left as the text false when no token is set.
     */
    public String mPushToken="false";
    /**
     * Sent as src; it is 0 here, while the third-party requests send 1.
     */
    private String mSrc="0";
    //客户端是android
    private String mClientType="1";
    
    public String mEmailStatus;
    
    public String mUserId;
    public String mUserName;
    public String mNickName;
    
    public String mAccessTocken;
    
	public DataHttpUserLogin() {
		super(COMMOND);
	}

    @Override
    public String getEntity() {
    	Log.i(TAG, "getEntity");
        StringBuffer entity = new StringBuffer(super.getEntity());
        // mPassword appears only inside encodeSHA256Ex, so its raw value is never put in the body.
        String passwordHash = encodeSHA256Ex(mPassword);
        entity.append("&").append(SRC).append("=").append(mSrc);
		entity.append("&").append(CLIENT_TYPE).append("=").append(mClientType);
        entity.append("&").append(ACOUNT).append("=").append(mLoginAcount);
        entity.append("&").append(PASSWORD).append("=").append(passwordHash);
		entity.append("&").append(PUSHTOKEN).append("=").append(mPushToken);
        String temp = entity.toString();
        Log.i(TAG, "签名前entity");
        temp = getEncodeEntity(temp);
        Log.i(TAG, "签名后entity");
        return temp;
    }


    @Override
    public int setResponse(String response) {
    	Log.i("Login","setResponse");
        try {
            JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
            mErrorCode = Integer.valueOf(jsonObj.getString("errorCode"));
            if (mErrorCode == 0) {
                JSONObject resultObject = jsonObj.getJSONObject("result");
                // The session id is stored before the other fields are read, so a missing userId,
                // nickname or accessToken returns -1 after the shared session id has already
                // changed. The data key is set only once every field has been read.
                DataHttpIn.sSessionId = resultObject.getString("sessionId");
                mUserId = resultObject.getString("userId");
                mNickName = resultObject.getString("nickname");
                mAccessTocken = resultObject.getString("accessToken");
    			//解密accessToken，得到本次登录的数据密钥
            	MideaApplication.setDataKey(AES128Coder.decode(mAccessTocken, MideaApplication.DYNAMIC_KEY));
            } else {
                mErrorMsg = jsonObj.getString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }
    
    /*输出结构*/

	@Override
	public final String toString() {
		// Produces DataHttpUserLogin<mLoginAcount:...,mEmailStatus:...,mAccessTocken:...> with
		// super.toString() added right after the token value with no separator, before the closing
		// >.
		return  new StringBuffer().append("DataHttpUserLogin<")
				.append("mLoginAcount:").append(mLoginAcount).append(",")
				.append("mEmailStatus:").append(mEmailStatus).append(",")
				.append("mAccessTocken:").append(mAccessTocken)
				.append(super.toString())
				.append(">").toString();
	}
}
