/*
 * Holds one push notification for display: its id, text, read flag, formatted receive time and
 * accept type. Each constructor fills a different subset of fields, so what is set depends on
 * which one was used. mAcceptType stays -1 unless a type is given.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataPushInfo extends Data {
    private static final long serialVersionUID = 4350819159134252379L;
    private String mId;
    public String mMsg;
    public String mReceiveTime;
    public long mReceiveTimeMs;
    public String mIsRead;
    public int mAcceptType = -1;

    public DataPushInfo() {
        super();
    }

    /**
     * Builds a new unread entry, with mIsRead as the string "false" rather than a boolean. The id
     * stays null until setId is called.
     */
    public DataPushInfo(String msg, long receiveTimeMs) {
        super();
        this.mMsg = msg;
        // The display time is receiveTimeMs. The pattern has three spaces between date and time.
        mReceiveTime = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss", Locale.getDefault()).format(new Date(receiveTimeMs));
        mReceiveTimeMs = receiveTimeMs;
        mIsRead = "false";
    }

    /**
     * Takes the formatted time as given and does not check it against receiveTimeMs. mAcceptType
     * stays -1.
     */
    public DataPushInfo(String id,String msg, String isRead,String receiveTime, long receiveTimeMs) {
        super();
        this.mId = id;
        this.mMsg = msg;
        this.mIsRead = isRead;
        this.mReceiveTime= receiveTime;
        mReceiveTimeMs = receiveTimeMs;
    }

    /**
     * Unlike the constructor above, this one sets mAcceptType and leaves mReceiveTimeMs at 0.
     */
    public DataPushInfo(String id,String msg, String isRead,String receiveTime, int acceptType) {
        super();
        this.mId = id;
        this.mMsg = msg;
        this.mIsRead = isRead;
        this.mReceiveTime= receiveTime;
        mAcceptType = acceptType;
    }

    /**
     * @param id   标识ID
     * @param type 类型
     */
    public DataPushInfo(String id,String type) {
        super();
        this.mId = id;
        // A null or empty type keeps mAcceptType at -1, and "2" gives 2. Text that is not an
        // integer makes Integer.valueOf throw NumberFormatException out of the constructor.
        if (type!=null&&!type.equals("")){
            mAcceptType = Integer.valueOf(type);
        }
    }

    /**
     * REFUSE has ordinal 0 and RECEIVE has ordinal 1.
     */
    public enum ReceiveTypeRoles{
        REFUSE,RECEIVE;
    }

    public String getId(){
        return mId;
    }

    public void setId(String id){
        this.mId = id;
    }

    @Override
    public final String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("DataPushInfo");
        sb.append("<");
        sb.append("mId:").append(mId);
        sb.append(",mMsg:").append(mMsg);
        sb.append(",mReceiveTime:,mIsRead:").append(mIsRead).append(mReceiveTime);
        sb.append(",mReceiveTimeMs:").append(mReceiveTimeMs);
        sb.append(super.toString());
        sb.append(">");
        return sb.toString();
    }

}
