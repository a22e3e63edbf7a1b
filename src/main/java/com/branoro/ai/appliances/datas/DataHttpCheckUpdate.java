/*
 * Asks the server which app versions exist for mAppType and collects them as DataUpdateVersion
 * entries in mVersionList. getEntity sends appType with clientType fixed to 1 and logs the string
 * before and after encoding. setResponse walks result.list and builds one entry per element.
 */
package com.branoro.ai.appliances.datas;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpCheckUpdate extends DataHttpOut {
	private	static	final	long	serialVersionUID	=	-7896273014355046237L;
	private	static	final	String	COMMOND							=	"app/update/check";
	private	static	final	String	APP_TYPE							=	"appType";
	private	static	final	String	CLIENT_TYPE						=	"clientType";
	
	public int mVersionCode;
	public String mAppType;

	public ArrayList mVersionList	= new ArrayList();
	public	DataHttpCheckUpdate()	{
		super(COMMOND);
	}

	public	String	getEntity()	{
		String	writer = "";
		writer =	super.getEntity()	+
				"&"	+ APP_TYPE			+ "="	+ mAppType	+
				"&"	+ CLIENT_TYPE			+ "="	+ "1"	;
		Log.i("GetVersionList", "签名原串：" + writer);
		writer = getEncodeEntity(writer);
		Log.i("GetVersionList", "签名后串：" + writer);
		return	writer;
	}

	public	int	setResponse(String response)	{
		Log.i("GetVersionList", "setResponse：" + response);
		int ret	=	-1;
		try {
			JSONTokener		jt	=	new	JSONTokener(response);
			JSONObject		jo	=	(JSONObject)jt.nextValue();
			mErrorCode			=	Integer.valueOf(jo.getString("errorCode"));
			if (mErrorCode != 0) {
				mErrorMsg = jo.getString("msg");
			} else {
				jo = jo.getJSONObject("result");
				JSONArray ja = jo.getJSONArray("list");
				for(int i = 0;i < ja.length(); i++){
					jo = ja.getJSONObject(i);
					// mAppType is overwritten by each element, so after the loop it holds the last
					// entry's type, and a later getEntity sends that value.
					mAppType = jo.getString(APP_TYPE);
					mVersionCode = jo.getInt("versionCode");
					DataUpdateVersion dataUpdateVersion = new DataUpdateVersion(mVersionCode, mAppType);
					// The list is only ever appended to, so calling this twice on one object adds the
					// versions again.
					if(mVersionList == null){
						mVersionList = new ArrayList();
					}
					mVersionList.add(dataUpdateVersion);
				}
			}
			// On a non-zero errorCode the list is not touched, so this logs the size it already
			// had.
			Log.i("GetVersionList", "setResponse mVersionList.size()=：" + mVersionList.size());
			ret	=	0;
		} catch(	Exception	e	)	{
			Log.i("GetVersionList", "setResponse Exception：" + e.getMessage());
		}
		// A malformed element stops the loop part way, keeping the entries already added and
		// returning -1.
		return ret;
	}//setResponse

}
