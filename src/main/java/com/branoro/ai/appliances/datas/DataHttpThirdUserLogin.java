/*
 * Logs in with a third-party account id and, on success, sets up the session for later requests.
 * getEntity sends the encoded uid with fixed client type and src, the key from
 * MideaApplication.getLoginKey and the push token. setResponse stores the session id in the static
 * DataHttpIn.sSessionId and sets the data key decoded from the returned access token.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import com.branoro.ai.appliances.utility.AES128Coder;
import com.branoro.ai.appliances.utility.MideaApplication;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 第三方授权登录接口
 */
public class DataHttpThirdUserLogin extends DataHttpOut {
    
    private static final long serialVersionUID = -7896273014355046237L;
    private static final String COMMOND = "user/third/login";
    private static final String THIRD_UID = "thirdUID";
    private static final String CLIENT_TYPE = "clientType";
    private static final String LOGIN_ID = "loginId";
    private static final String PUSH_TOKEN = "pushToken";
    private static final String SRC = "src";
    
    public String mThirdUID;//授权用户的第三方id
    /**
     * Sent as pushToken, and stays the text false unless a caller sets a token.
     */
    public String mTocken = "false";

    public String mUserId;
    public String mNickname;
    public String mAccessToken;
    
    public DataHttpThirdUserLogin() {
        super(COMMOND);
    }
    
    @Override
    public String getEntity() {
        StringBuffer entity = new StringBuffer(super.getEntity());

		// Uses encodeSHA256Ex, whereas the bind, register and query requests pass thirdUID through
		// encodeSHA256.
		entity.append("&").append(THIRD_UID).append("=").append(encodeSHA256Ex(mThirdUID));
		entity.append("&").append(CLIENT_TYPE).append("=").append("1");
		entity.append("&").append(SRC).append("=").append("1");
		entity.append("&").append(LOGIN_ID).append("=").append(MideaApplication.getLoginKey());
		entity.append("&").append(PUSH_TOKEN).append("=").append(mTocken);
        
        String temp = entity.toString();
        temp = getEncodeEntity(temp);
        Log.d("JDLogin", "签名后entity");
        
        return temp;
    }

    /**
     * 响应值
     * **/
    @Override
    public int setResponse(String response) {
        Log.i("JDLogin", "setResponse");
        try {
            JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
            mErrorCode = Integer.valueOf(jsonObj.getString("errorCode"));
            if (mErrorCode != 0) {
                mErrorMsg = jsonObj.getString("msg");
            }
            else{
                JSONObject resultObject = jsonObj.getJSONObject("result");
                // The shared session id is stored before the other fields are read. If userId,
                // nickname or accessToken is missing, it has already changed when -1 is returned.
                // The data key is set last, only after every field was read and decode did not
                // throw.
                DataHttpIn.sSessionId = resultObject.getString("sessionId");
                mUserId = resultObject.getString("userId");
                mNickname = resultObject.getString("nickname");
                mAccessToken = resultObject.getString("accessToken");
    			//解密accessToken，得到本次登录的数据密钥
            	MideaApplication.setDataKey(AES128Coder.decode(mAccessToken, MideaApplication.DYNAMIC_KEY));
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }
}
