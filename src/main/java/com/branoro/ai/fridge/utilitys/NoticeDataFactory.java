/*
 * Defines the command codes a caller passes as type, the ON, OFF and variable-room mode codes
 * passed as param, and a factory method that picks a concrete subclass for a device. Subclasses
 * turn a type and param into an outgoing body, and turn a received body into a DataBodyDevStatus.
 */
package com.branoro.ai.fridge.utilitys;

import com.branoro.ai.appliances.common.INotice;
import com.branoro.ai.appliances.datas.DataBodyAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevAppliances;

public abstract class NoticeDataFactory implements INotice{

    public static final int QUERY = 0;              //查询

    public static final int FREEZE_CLOSE = 1;       //冷冻
    public static final int LEFT_CHANGE_CLOSE = 2;  //左变温
    public static final int COLD_ROOM_CLOSE = 3;    //冷藏
    public static final int FAST_FREEZE = 4;        //急冻
    public static final int INTELEGENCE = 5;        //智能过渡
    public static final int SET_TEMPCHANGEHOUSE_MODE = 6;       //设置可变温室模式
    public static final int FAST_COLD = 7;          //急冷
    public static final int HIGE_WET = 8;           //高湿保鲜
    public static final int COLD_TMPSET = 9;        //冷藏设置
    public static final int FREEZE_TMPSET = 10;     //冷冻设置

    /**
     * Values for param rather than type; no command code uses 11 or 12.
     */
    public static final int OFF = 11;               //设置开关为关
    public static final int ON = 12;                //设置开关为开

    /**
     * Codes 13 to 16 are param values for SET_TEMPCHANGEHOUSE_MODE.
     */
    public static final int SOFTFRONZE = 13;        //软冻
    public static final int ZERODEGREE = 14;        //零度保鲜
    public static final int COLDDRINK = 15;         //凉饮保鲜
    public static final int FLUITVG = 16;           //果蔬保鲜
    public static final int FREEZEANDLEFTCHANGE_CLOSE=17;//冷冻一起关闭
    public static final int LEFT_CHANGE_TMPSET=18;   //左变温设定
    public static final int RIGHT_CHANGE_TMPSET=19;  //右变温
    public static final int RADRATEMPERATURE=20;     //辐射温度
    public static final int LIGHTWAVE=21;            //光波抑菌
    public static final int HOLIDAYMODE=22;          //假日模式

    /**
     * Both branches build a NoticeDataFactoryOld for deviceId, so version does not change the
     * result.
     */
    public static NoticeDataFactory createNoticeDataFactory(int version,String deviceId){
        NoticeDataFactory noticeDataFactory = null;
        if (version > 0){
            noticeDataFactory = new NoticeDataFactoryOld(deviceId);
        }else{
            noticeDataFactory = new NoticeDataFactoryOld(deviceId);
        }
        return noticeDataFactory;
    }

    /**
     * Builds the body to send for one command type with its param.
     */
    public abstract DataBodyDevAppliances createNoticeDataBody(int type,int param);
    public abstract DataBodyDevStatus createNoticeDataBody(DataBodyDevStatus dataBodyDevStatus,DataBodyAppliances dataBodyAppliances,String deviceId);
}
