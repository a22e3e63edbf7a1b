/*
 * Extends notice matching so that a listener which is a DataHttp matches a notice carrying an
 * equal DataHttp, either directly or inside a DataHttpPlugin.
 */
package com.branoro.ai.appliances.remote;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.data.DataHttp;
import com.branoro.ai.appliances.datas.DataHttpPlugin;
import com.branoro.ai.appliances.datas.IDataHeaderAppliances;

public abstract class RemoteHttpRequest extends RemoteBase implements IDataHeaderAppliances{
	protected boolean matchNotice(Notice noticeCenter, Object noticeListener) {
		if(noticeCenter.mType == TYPE_HTTP_REQUEST){
			if((noticeListener instanceof DataHttp) && ((DataHttp)noticeCenter.mData).equals(noticeListener)){
				return true;
			}
		}else if(noticeCenter.mType == TYPE_HTTP_PLUGIN){
			// For TYPE_HTTP_PLUGIN the DataHttp is read from the plugin's mDataHttp field;
			// anything that does not match falls back to the base rule.
			if((noticeListener instanceof DataHttp) && ((DataHttpPlugin)noticeCenter.mData).mDataHttp.equals(noticeListener)){
				return true;
			}
		}
		return super.matchNotice(noticeCenter, noticeListener);
	}	
}
