/*
 * Card data for template ten: a logo id, two time entries with units, a fine-control level, status
 * and standby texts, and a starting value for a countdown. The strings start as "" rather than
 * null.
 */
package com.branoro.ai.appliances.datas;

import android.graphics.Typeface;

public class DataPluginCardType10 extends DataPluginCardBase {
    private static final long serialVersionUID = 3788977694977672992L;

    public int titleIvSrc = 0;//顶部Logo的srcId
    public String time1 = "";//第一个时间条目
    public String time1_unit = "";
    public String time2 = "";//第二个时间条目
    public String time2_unit = "";
    public int fineLevel;//精细调控档位

    public String status = "";//设备工作状态
    public String standby = "";//在线状态


    //下面部分为倒计时用
    public static final long INVALID_SECOND = 0L;//无效值
    /**
     * Starts at INVALID_SECOND, which is 0, meaning no countdown start has been given yet.
     */
    public long mInitSeconds = INVALID_SECOND;
    public Typeface numberTypeFace = null;


}
