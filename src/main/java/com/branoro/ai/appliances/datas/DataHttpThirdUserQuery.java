/*
 * Asks the server whether a third-party account id is already bound, sending the uid through
 * encodeSHA256 with src 1, and stores the reply's bindStatus string as given.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpThirdUserQuery extends DataHttpOut {
    
    private static final long serialVersionUID = -7896273014355046237L;
    private static final String COMMOND = "user/third/query";
    private static final String THIRD_UID = "thirdUID";
    private static final String SRC = "src";
    
    public String mThirdUID;//授权用户的第三方id
    public String mThirdNickname;

    /**
     * Filled only from a reply whose errorCode is 0; a server error leaves it unchanged.
     */
    public String mBindStatus;
    
    
    public DataHttpThirdUserQuery() {
        super(COMMOND);
    }
    
    @Override
    public String getEntity() {
        StringBuffer entity = new StringBuffer(super.getEntity());
        entity.append("&").append(THIRD_UID).append("=").append(encodeSHA256(mThirdUID));
        entity.append("&").append(SRC).append("=").append("1");
        String temp = entity.toString();
        Log.i("JDQuery", "签名前entity：" + temp);
        temp = getEncodeEntity(temp);
        Log.d("JDQuery", "签名后entity：" + temp);
        return temp;
    }

    /**
     * 响应值
     * **/
    @Override
    public int setResponse(String response) {
    	Log.i("JDLogin","setResponse:"+response);
        try {
            JSONObject jsonObj = (JSONObject) new JSONTokener(response).nextValue();
            // A non-numeric errorCode or a reply that is not a JSON object ends in the catch. A
            // return of 0 only means the reply parsed, so callers check mErrorCode before reading
            // mBindStatus.
            mErrorCode = Integer.valueOf(jsonObj.getString("errorCode"));
            if (mErrorCode != 0) {
                mErrorMsg = jsonObj.getString("msg");
            }
            else{
                JSONObject resultObject = jsonObj.getJSONObject("result");
                mBindStatus = resultObject.getString("bindStatus");
            }
        } catch (Exception e) {
        	// A malformed response returns -1 and leaves mBindStatus null or at its previous value.
        	Log.i("JDLogin","setResponse Exception:"+e.getMessage());
        	return -1;
        }
        return 0;
    }
}
