/*
 * Keeps the raw push body as the message text. For any topic id other than plain
 * pro2base/msg/push, it first reads a device type from the end of the id.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.Util;

public class DataPushDatabasePro2baseMsg extends DataPushDatabaseMsg {
	private static final long serialVersionUID = 999120719424996038L;

	private static final String TAG = "DataPushDatabasePro2baseMsg";
	public byte mDeviceType;
	
	@Override
	protected DataPush parseBody(String body){
		try{
			String subStr = null;
			if(!this.mId.equals("pro2base/msg/push")){
                // Skips the 17-character base id plus one separator, so "pro2base/msg/push/7"
                // gives "7". A shorter or null id throws, which the catch logs, and then mMsg is
                // never set because that assignment comes after.
                subStr = this.mId.substring(18,this.mId.length());
                if(subStr!= null && !subStr.isEmpty()){
                    mDeviceType = Util.StringToByte(subStr);
                }
			}
            mMsg = body;
		}catch (Exception e) {
			HelperLog.log(TAG, "parseBody", e.getMessage());
		}
		return this;
	}
}
