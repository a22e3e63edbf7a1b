/*
 * Base push message carrying its text in mMsg. This parseBody ignores the body and returns this,
 * so subclasses override it to fill mMsg and their own fields.
 */
package com.branoro.ai.appliances.datas;

public class DataPushMsg extends DataPushBody {
	private static final long serialVersionUID = 4350819159134252379L;
	public String mMsg;

	@Override
	protected DataPush parseBody(String body){
		return this;	
	}

	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("DataPushMsg");
		sb.append("<");
                sb.append(" mMsg:").append(mMsg);
        sb.append(super.toString());
		sb.append(" >");
		return sb.toString();
	}
	
}
