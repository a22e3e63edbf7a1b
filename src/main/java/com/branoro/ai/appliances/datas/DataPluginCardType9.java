/*
 * Card data for template nine, split into left and right sub-cards. Each side has a time, a unit,
 * a work status, a standby text and a working image id. Shared top and logo ids, an animation
 * image and a typeface for the numbers complete it. The int ids start at 0 and the strings at "",
 * so an unset field shows as empty, not null.
 */
package com.branoro.ai.appliances.datas;

import android.graphics.Typeface;

public class DataPluginCardType9 extends DataPluginCardBase {
    private static final long serialVersionUID = 3788977694977672992L;

    public int titleIvSrc = 0;//顶部Logo的srcId
    public int leftUpIv = 0;//左子卡片左上MIcon
    public int rightUpIv = 0;//右子卡片右上角Icon
    public int circleAnim = 0;//转圈动画的图片
    public String leftTime = "";//左子卡片的时间
    public String leftUnit = "";//左子卡片时间的单位
    public String leftStatus = "";//工作状态
    public String leftStandby = "";//在线状态
    public int leftWorkingSrc = 0;
    public String rightTime = "";//右子卡片时间
    public String rightUnit = "";//右子卡片时间单位
    public String rightStatus = "";//工作状态
    public String rightStandby = "";//在线状态
    /**
     * Image id for the right sub-card while it works; 0 means none has been set.
     */
    public int rightWorkingSrc = 0;
    public int logoSrc = 0;//空气的Logo

    public Typeface numberTypeface = null;//显示时间的字体

    public static final long INVALID_SECOND = 0L;
}
