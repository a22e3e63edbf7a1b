/*
 * Card data for template seven: a raw Vector of SterilizeRoomData, one per compartment, plus
 * child-lock and power-off state and the message shown when the power is off.
 */
package com.branoro.ai.appliances.datas;

import java.io.Serializable;
import java.util.Vector;

public class DataPluginCardType7 extends DataPluginCardBase {
    private static final long serialVersionUID = 3788977694977672992L;
    public Vector mSterilizeRoomDatas;
    public String powerOffMsg;
    public int mChildLockIcon;
    public boolean isChildLock;
    public boolean isPowerOff;

    /**
     * Per-compartment display data with no constructor, so the icon ids start at 0, the texts at
     * null and both flags at false.
     */
    public static class SterilizeRoomData implements Serializable {
        private static final long serialVersionUID = -6153757966567529212L;
        public int mLine1Icon1;
        public int mAppointingIcon;
        public String mLine2Text;
        public String mLine3Text;
        public boolean mIsAppointing;  //false-空闲  true预约杀菌在即
        public boolean mIsError;
    }
}
