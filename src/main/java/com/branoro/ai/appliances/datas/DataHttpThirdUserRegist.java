/*
 * Registers a new account tied to a third-party login. getEntity sends the third-party id,
 * username and nickname together with the new account's email, password and nickname, and
 * setResponse keeps only the error code and message.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 第三方账号注册
 *
 * "thirdNickname" 第三方账号昵称
 * "nickname"  注册帐号的用户昵称
 */
public class DataHttpThirdUserRegist extends DataHttpOut {
    
    private static final long serialVersionUID = -7896273014355046237L;
    private static final String COMMOND = "user/third/register";
    private static final String THIRD_UID = "thirdUID";
    private static final String THIRD_USER_NAME = "thirdUsername";
    private static final String THIRD_NICKNAME = "thirdNickname";
    private static final String EMAIL = "email";
    private static final String PSW = "password";
    private static final String NICKNAME = "nickname";
    private static final String SRC = "src";

    public String mThirdUID;//授权用户的第三方id
    public String mThirdUsername;//授权用户的第三方用户名
    public String mThirdNickname;//第三方帐号昵称
    public String mEmail;//注册帐号的邮箱
    public String mNickname;//注册帐号的用户昵称
    public String mPassword;

    
    
    public DataHttpThirdUserRegist() {
        super(COMMOND);
    }
    
    @Override
    public String getEntity() {
        StringBuffer entity = new StringBuffer(super.getEntity());
        
        // Parameter order is thirdUID, thirdUsername, thirdNickname, email, password, nickname,
        // src. Only the uid and the password go through encodeSHA256; other fields are appended
        // raw, so a null field is sent as the text null.
        entity.append("&").append(THIRD_UID).append("=").append(encodeSHA256(mThirdUID));
        entity.append("&").append(THIRD_USER_NAME).append("=").append(mThirdUsername);
        entity.append("&").append(THIRD_NICKNAME).append("=").append(mThirdNickname);
        entity.append("&").append(EMAIL).append("=").append(mEmail);
        entity.append("&").append(PSW).append("=").append(encodeSHA256(mPassword));
        entity.append("&").append(NICKNAME).append("=").append(mNickname);
        // src is fixed at 1, as in the other third-party requests.
        entity.append("&").append(SRC).append("=").append("1");
        
        String temp = entity.toString();
        // Both log calls here write fixed markers only, while setResponse logs the whole reply.
        Log.i("JDRegist", "签名前entity");
        temp = getEncodeEntity(temp);
        Log.d("JDRegist", "签名后entity");
        return temp;
    }

    /**
     * 响应值
     * **/
    @Override
    public int setResponse(String response) {
    	Log.i("JDRegist","setResponse:"+response);
        try {
            JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
            mErrorCode = Integer.valueOf(jsonObj.getString("errorCode"));
            // There is no result body: a parse exception returns -1, and otherwise success is
            // judged only by mErrorCode.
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
