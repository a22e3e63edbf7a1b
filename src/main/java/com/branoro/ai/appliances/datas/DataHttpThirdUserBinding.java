/*
 * Builds the request that binds a third-party account to an existing login account and reads back
 * only the error code. The caller fills the public fields, calls getEntity for the encoded body,
 * and passes the reply to setResponse.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 绑定第三方账号与登录账号
 */
public class DataHttpThirdUserBinding extends DataHttpOut {
    
    private static final long serialVersionUID = -7896273014355046237L;
    private static final String COMMOND = "user/third/bind";
    
    private static final String THIRD_UID = "thirdUID";
    private static final String THIRD_USER_NAME = "thirdUsername";
    private static final String THIRD_NICKNAME = "thirdNickname";
    private static final String LGOIN_ACOUNT = "loginAccount";
    private static final String PSW = "password";
    private static final String SRC = "src";
    
    public String mThirdUID;//授权用户的第三方id
    public String mThirdUsername;//授权用户的第三方用户名
    public String mThirdNickname;//授权用户的第三方昵称
    public String mPassword;

    public String loginAccount;
    
    public DataHttpThirdUserBinding() {
        super(COMMOND);
    }
    
    @Override
    public String getEntity() {
        // Fields go in a fixed order: thirdUID, thirdUsername, thirdNickname, loginAccount,
        // password, src. The uid and the password pass through encodeSHA256; the rest are appended
        // as given, and a null field appends the text null.
        StringBuffer entity = new StringBuffer(super.getEntity());
        
        entity.append("&").append(THIRD_UID).append("=").append(encodeSHA256(mThirdUID));
        entity.append("&").append(THIRD_USER_NAME).append("=").append(mThirdUsername);
        entity.append("&").append(THIRD_NICKNAME).append("=").append(mThirdNickname);
        entity.append("&").append(LGOIN_ACOUNT).append("=").append(loginAccount);
        entity.append("&").append(PSW).append("=").append(encodeSHA256(mPassword));
        // src is fixed at 1 here, as in the other third-party requests, while DataHttpUserLogin
        // sends 0.
        entity.append("&").append(SRC).append("=").append("1");
        
        String temp = entity.toString();
        temp = getEncodeEntity(temp);
        // Only a fixed marker is logged, not the body.
        Log.i("JDBinding", "签名后entity");
        return temp;
    }

    /**
     * 响应值
     * **/
    @Override
    public int setResponse(String response) {
        try {
            JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
            mErrorCode = Integer.valueOf(jsonObj.getString("errorCode"));
            // A parse exception returns -1, and mErrorCode keeps its prior value.
            if (mErrorCode != 0) {
                mErrorMsg = jsonObj.getString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }
    
}
