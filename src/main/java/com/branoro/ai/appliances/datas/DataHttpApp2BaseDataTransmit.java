/*
 * Forwards encrypted data through the app2base/data/transmit command and decrypts the reply.
 * getEntity adds the protocol type and the AES-encrypted input, then hands the string to the
 * overridden getEncodeEntity. For POST, that method signs the parameters together with
 * mServiceUrl, and getUri carries mServiceUrl in the query string. For other methods, mServiceUrl
 * is appended to the entity before the parent's encoding. setResponse decrypts returnData into
 * mOutputData.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpApp2BaseDataTransmit extends DataHttpIn {
    private static final long serialVersionUID = 303394230061092517L;
    private	static	final	String	TAG = "DataHttpApp2BaseDataTransmit";
    private	static	final	String	COMMOND = "app2base/data/transmit";
    private	static	final	String	PRO_TYPE = "proType";
    private	static	final	String	DATA = "data";
    public	String	mProType;
    /** 输入数据。*/
    public	String	mInputData;
    /** 输出数据。*/
    public	String	mOutputData;
    /** path。*/
    public	String	mServiceUrl;


    public DataHttpApp2BaseDataTransmit(String proType, String inputData, String serviceUrl) {
        super(COMMOND);
        mProType = proType;
        mInputData = inputData;
        mServiceUrl = serviceUrl;
    }//DataHttpApp2BaseDataTransmit

    public DataHttpApp2BaseDataTransmit() {
        super(COMMOND);
    }//DataHttpApp2BaseDataTransmit

    @Override
    public String getEncodeEntity(String entity) {
        if (mMethod == HTTP_METHOD_POST) {
            // the signature covers the service url parameters, the returned entity does not
            String	signText = "/v1/" + mCommand;
            // Example: entity a=1 with mServiceUrl b=2 signs /v1/app2base/data/transmit, then the
            // sorted form of a=1&b=2, then the fixed key string. With a null mServiceUrl only the
            // entity is sorted.
            signText = signText +	sortParams(entity + (mServiceUrl != null ? "&"+mServiceUrl : ""));
            signText = signText + "YOUR_SIGN_KEY";
            String sign = encodeSHA256(signText);
            Log.i(TAG, "sign：" + sign);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(sortParams(entity));
            // sign is appended after sorting, so it is never part of the text it signs.
            stringBuilder.append("&")
                    .append("sign")
                    .append("=")
                    .append(sign);
            return stringBuilder.toString();
        }
        return	super.getEncodeEntity(entity + (mServiceUrl != null ? "&"+mServiceUrl : ""));
    }//getEncodeEntity

    @Override
    public String getEntity() {
        String	writer = "";
        writer	= super.getEntity() +
                "&" + PRO_TYPE + "=" + mProType +
                "&" + DATA + "=" + encodeAES128(mInputData);
        return getEncodeEntity(writer);
    }//getEntity

    @Override
    public String getUri() {
        if(mMethod == HTTP_METHOD_POST){
            return super.getUri() + ("?" + mServiceUrl);
        }else{
            return super.getUri();
        }

    }

    public	int	setResponse(String response)	{
        Log.i(TAG, "receive:" + response);
        // RESULT_EXCEPTION stays if parsing, the result lookup or the decryption throws. 0 means
        // the reply parsed, and mErrorCode then separates success from a server error.
        int ret	=	RESULT_EXCEPTION;
        try {
            JSONTokener jt = new JSONTokener(response);
            JSONObject jo = (JSONObject)jt.nextValue();
            mErrorCode = Integer.valueOf(jo.getString("errorCode"));
            if (mErrorCode != 0) {
                mErrorMsg = jo.getString("msg");
            }else{
                jo = jo.getJSONObject("result");
                mOutputData = decodeAES128(jo.getString("returnData"));
                Log.d(TAG, "mOutputData : " + mOutputData);
            }
            ret = 0;
        } catch(	Exception	e	)	{
            e.printStackTrace();
        }
        return ret;
    }//setResponse
}
