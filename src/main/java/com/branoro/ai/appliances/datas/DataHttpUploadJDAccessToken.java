/*
 * Uploads a third-party access token, refresh token and expiry to the server. The values are given
 * once in the constructor and kept private. getEntity passes both tokens through encodeAES128 and
 * turns the expiry into a date string with Util.timestamp2DateString, and setResponse records only
 * the error code and message.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.Util;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpUploadJDAccessToken extends DataHttpIn {
    private static final long serialVersionUID = 8760690122397887647L;

    private static final String COMMOND = "user/third/access/set";

    private static final String ACCESS_TOKEN = "tAccessToken";
    private static final String REFRESH_TOKEN = "tRefreshToken";
    private static final String EXPIRE_TIME = "tExpireTime";


    private String mAccessTocken;
    private String mRefreshToken;
    /**
     * Holds the expiry as text that must parse as a long.
     */
    private String mExpireToken;

    public DataHttpUploadJDAccessToken(String accessTocken, String refreshToken, String expireToken) {
        super(COMMOND);
        this.mAccessTocken = accessTocken;
        this.mRefreshToken = refreshToken;
        this.mExpireToken = expireToken;
    }

    @Override
    public String getEntity() {

        StringBuffer entity = new StringBuffer(super.getEntity());

        entity.append("&").append(ACCESS_TOKEN).append("=").append(encodeAES128(mAccessTocken));
        entity.append("&").append(REFRESH_TOKEN).append("=").append(encodeAES128(mRefreshToken));
        // Long.parseLong runs here rather than in the constructor, so a null or non-numeric expiry
        // throws NumberFormatException out of getEntity.
        entity.append("&").append(EXPIRE_TIME).append("=").append(Util.timestamp2DateString(Long.parseLong(mExpireToken)));
        return getEncodeEntity(entity.toString());
    }


    @Override
    public int setResponse(String response) {
        try {
            JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
            mErrorCode = Integer.valueOf(jsonObj.getString("errorCode"));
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
