/*
 * Pairs a device type byte with the push message meant for it. The constructors set nothing, the
 * type only, or both, leaving the rest at default values. toString prints both fields followed by
 * the parent's text.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

public class DataPushPluginMsg extends Data {
	private static final long serialVersionUID = 2604021753968590347L;
	public byte mDeviceType;
	public DataPushMsg mDataPush;

	public DataPushPluginMsg() {
	    super();
	}

	/**
	 * mDataPush stays null here, so toString prints "null" for it until it is set.
	 */
	public DataPushPluginMsg(byte deviceType) {
		super();
		mDeviceType = deviceType;
	}

	public DataPushPluginMsg(byte deviceType, DataPushMsg dataPush) {
		super();
        mDeviceType = deviceType;
        mDataPush = dataPush;
	}

    @Override
    public final String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("DataPushPluginMsg");
        sb.append("<");
        sb.append(" mDeviceType:").append(mDeviceType);
        // Appends the nested message's own toString, so its fields appear inside this output.
        sb.append(", mDataPush:").append(mDataPush);
        sb.append(super.toString());
        sb.append(" >");
        return sb.toString();
    }
}
