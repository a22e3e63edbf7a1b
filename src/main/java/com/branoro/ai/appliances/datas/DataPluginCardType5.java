package com.branoro.ai.appliances.datas;

import java.io.Serializable;
import java.util.Vector;

/**
 * Card data for template five, covering the heating zones of a cooker. A raw Vector holds one
 * FurnaceAttrData per zone, next to the child-lock icon and flag, the power-off flag and its
 * message. A second vector and two booleans describe whole-area settings for the first and second
 * zones.
 */
public class DataPluginCardType5 extends DataPluginCardBase {
    private static final long serialVersionUID = 3788977694977672992L;
    public Vector mFurnaceAttrDatas;
    public String powerOffMsg;
    public int mChildLockIcon;
    public boolean isChildLock;
    public boolean isNo1AllRegion;
    public boolean isNo2AllRegion;
    public Vector furnaceAllRegionAttrs;
    public boolean isPowerOff;


    /**
     * State of one heating zone: power gear, boost, keep-warm, timer, appointment, waiting and
     * error flags, plus icon ids and text lines.
     */
    public static class FurnaceAttrData implements Serializable {
        private static final long serialVersionUID = -6153757966567529212L;
        public int mPowerGearIcon;
        public int mAppointingIcon;
        public String mLine1Text;
        public String notWorkMsg;
        public int mPowerGear;    //1,大火 2，中火 3，小火
        public boolean mIsBoost;
        public boolean mIsAppointing;  //false-空闲  true预约加热在即
        public boolean mIsKeepWarm; // false 未保温 true 保温
        public boolean mIsError;
        public boolean mIsWaiting;
        public int mTimingMinutes;


        /**
         * Argument order is gear, boost, keep-warm, timing minutes, appointing, waiting, error.
         * This is not the order the fields are declared in. Five of the seven arguments are
         * booleans, so a swapped pair still compiles. The icon ids, mLine1Text and notWorkMsg are
         * not set here and stay 0 or null until assigned.
         */
        public FurnaceAttrData(int powerGear, boolean isBoost, boolean iscontinueHeat, int timingMinutes, boolean isAppointing, boolean isWaiting, boolean isError) {
            mPowerGear = powerGear;
            mIsBoost = isBoost;
            mIsKeepWarm = iscontinueHeat;
            mTimingMinutes = timingMinutes;
            mIsAppointing = isAppointing;
            mIsWaiting = isWaiting;
            mIsError = isError;
        }
    }
}
