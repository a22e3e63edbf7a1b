/*
 * Builds the request that removes a user from a home by sending homegroupId and userId after the
 * base parameters, and records the server's error code and message.
 */
package com.branoro.ai.appliances.datas;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DataHttpDeleteMember extends DataHttpIn
{
	private	static	final	long	serialVersionUID	=	-7896273014355046237L;

	private static	final	String	COMMOND	=	"homegroup/member/delete";
	private static	final	String	USER_ID	=	"userId";
	private static	final	String	HOME_ID	=	"homegroupId";
	public	String	mUserId;
	public	String	mHomeId;

	public	DataHttpDeleteMember()	{
		super(COMMOND);
	}

	public	String	getEntity()	{
		String	writer = "";
		writer	=	super.getEntity()	+
					"&"	+ HOME_ID	+ "="	+ mHomeId + 
					"&"	+ USER_ID	+ "="	+ mUserId;
		return	getEncodeEntity(writer);
	}//getEntity

	public	int	setResponse(String	response)	{
		int ret	=	-1;
		try	{
			JSONTokener		jt	=	new	JSONTokener(response);
			JSONObject		jo	=	(JSONObject)jt.nextValue();
			mErrorCode			=	Integer.valueOf(jo.getString("errorCode"));
			if (mErrorCode != 0) {
				mErrorMsg = jo.getString("msg");
			}
			// 0 means the reply parsed, even for a non-zero errorCode. A malformed reply returns
			// -1.
			ret	=	0;
		} catch(	Exception	e	)	{
			e.printStackTrace();
		}
		return	ret;
	}//setResponse

}
