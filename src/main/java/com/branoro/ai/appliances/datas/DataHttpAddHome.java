/*
 * Builds the request that creates a home on the server and reads back the new home's id and
 * number. getEntity appends name, description, password and address to the base parameters and
 * passes the whole string through getEncodeEntity. setResponse fills mHomeId and mHomeNumber on
 * success, or mErrorMsg on failure.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpAddHome extends DataHttpIn {
	private static final long serialVersionUID = -3306523764361239406L;

	private static	final	String	COMMOND = "homegroup/add";
	private	static	final	String	NAME = "name";
	private	static	final	String	DESCRIPTION = "des";
	private	static	final	String	PASSWORD = "homegroupPassword";
	private	static	final	String	ADDRESS = "address";
	/** 家庭ID。*/
	public	String	mHomeId;
	/** 家庭名称。*/
	public	String	mName;
	/** 家庭描述。*/
	public	String	mDescription;
	/** 家庭密码。*/
	public	String	mPassword;
	/** 家庭地址。*/
	public	String	mAddress;
	/** 家庭号码。*/
	public	String	mHomeNumber;
	/** 家庭坐标。*/
	public String mCoordinate;


	/**
	 * 构造函数
	 */
	public	DataHttpAddHome()	{
		super(COMMOND);
	}
	
	public	String	getEntity()	{
		String	writer = "";
		// Only the password is encrypted, with encodeAES128Ex. The other values are joined as they
		// are, and a null field becomes the text null.
		writer	= super.getEntity() +
		"&" + NAME + "=" + mName +
		"&" + DESCRIPTION + "=" + mDescription +
		"&" + PASSWORD + "=" + encodeAES128Ex(mPassword)+
		"&" + ADDRESS + "=" + mAddress;
		return getEncodeEntity(writer);
	}//getEntity

	public	int	setResponse(String response)	{
		int ret	=	-1;
		Log.i("createHome:", "setResponse:" + response);
		try {
			JSONTokener jt = new JSONTokener(response);
			JSONObject jo = (JSONObject)jt.nextValue();
			mErrorCode = Integer.valueOf(jo.getString("errorCode"));
			if (mErrorCode == 0) {
				jo = jo.getJSONObject("result");
				mHomeId = jo.getString("id");
				mHomeNumber = jo.getString("number");
			}else{
				mErrorMsg = jo.getString("msg");
			}
			// 0 is returned whenever the JSON parses, even when errorCode is non-zero, so callers
			// must check mErrorCode. A missing result, id or number throws, and -1 is returned.
			ret = 0;
		} catch(	Exception	e	)	{
			e.printStackTrace();
		}
		return ret;
	}//setResponse
	
}
