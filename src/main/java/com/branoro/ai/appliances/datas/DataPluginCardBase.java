/*
 * Holds the serializable state shared by the plugin card data types: identity fields, background
 * and layout ids, vectors of functions and timers, and the device message the card shows. The
 * constructor reads the package name from the running application, so a card can only be built
 * once MideaApplication.getApplication() returns a live instance. Subclasses add the fields of one
 * template each, and the TEMPLET constants give those templates their numbers. The nested
 * PluginFunction and PluginTimer types are Serializable so they can travel inside a serialized
 * card, and PluginTimer folds its id and stamp into one int and takes them apart again.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.data.Data;
import com.branoro.ai.appliances.utility.MideaApplication;

import java.io.Serializable;
import java.util.Vector;

public class DataPluginCardBase extends Data {
    private static final long serialVersionUID = -9170986867816624808L;
    public static final int TEMPLET1 = 1;
    public static final int TEMPLET2 = 2;
    public static final int TEMPLET3 = 3;
    public static final int TEMPLET4 = 4;
    public static final int TEMPLET5 = 5;
    public static final int TEMPLET6 = 6;
    public static final int TEMPLET7 = 7;
    public static final int TEMPLET8 = 8;
    public static final int TEMPLET9 = 9;
    public static final int TEMPLET10 = 10;
    public static final int TEMPLET_UNITED = 11;//统一的样板x标识
    public String mPackage;
    /**
     * Starts at 0 until a caller assigns a real id.
     */
    public int mId = 0;
    public String mDeviceId;
    public int mBackground;
    public int mLayout;
    /**
     * Raw Vector, so nothing checks what type of element goes in; readers must cast each element
     * themselves.
     */
    public Vector mPluginFunctions;
    public Vector mPluginTimers;
    public DataMessageAppliances dataMessage;
    public byte mDeviceType;
    public boolean canClickedIn = true;//打卡页面是否可以点击页面切换，试用于插件打卡可以滑动屏幕
    public String mAppliance;
    public byte returnType = 0;

    public DataPluginCardBase() {
        super();
        // Records the creating application's package on every card; if getApplication() returned
        // null here, construction would throw a NullPointerException.
        mPackage = MideaApplication.getApplication().getPackageName();
    }

    /**
     * Text for a dialog: title, message and button label. The constructor sets all three, but the
     * fields stay public and can be changed later.
     */
    public static class DialogSetting implements Serializable {
        private static final long serialVersionUID = -7015947995339063663L;
        public String mTitle;
        public String mMsg;
        public String mBtnText;

        public DialogSetting(String title, String msg, String btnText) {
            mTitle = title;
            mMsg = msg;
            mBtnText = btnText;
        }
    }

    /**
     * Display and click settings for one function button on a card; icon and name fields hold int
     * ids, with separate before/after pairs for the two check states.
     */
    public static class PluginFunction implements Serializable {
        private static final long serialVersionUID = 7653044697605154492L;
        public boolean mCheck;
        public boolean mSendTwoBursts;  // 是否需要发送两条消息
        public boolean mCanClickLogic = true;                     //点击逻辑是否生效
        public boolean mIsChecked;
        public boolean mIsToPlugin;
        public int param1;
        public int mEnableIcon;
        public int mEnableName;
        public Notice mEnableNotices;
        public Notice mEnableNoticesNext;
        public int mTextColor;
        public int mCheckBeforeIcon;
        public int mCheckAfterIcon;
        public int mCheckBeforeName;        //实用于开和关两种状态下文本不一致的情况
        public int mCheckAfterName;
        public DialogSetting mDialogSetting;
        public boolean mClickDialogTrigger = false;//若为true，需点击后改变状态才改变图标或者名称
    }

    public static class PluginTimer implements Serializable {
        private static final long serialVersionUID = -3189582163058195945L;
        public int mID;
        public int mStamp;
        public long mDelay;
        public int mLoop;
        public boolean mNeed;
        public Notice mNotice;

        public PluginTimer() {
        }

        /**
         * Stores each argument as given; mDelay is a long while the other numbers are ints.
         */
        public PluginTimer(int timerID, int stamp, long delay, int loop, boolean need, Notice notice) {
            mID = timerID;
            mStamp = stamp;
            mDelay = delay;
            mLoop = loop;
            mNeed = need;
            mNotice = notice;
        }

        /**
         * Copy constructor that copies each field; mNotice is the same reference as in the source
         * timer, so both timers share one Notice.
         */
        public PluginTimer(PluginTimer timer) {
            this(timer.mID, timer.mStamp, timer.mDelay, timer.mLoop, timer.mNeed, timer.mNotice);
        }

        /**
         * Adds the stamp to the id, e.g. mID 3 with mStamp 100 gives 103; int addition wraps
         * silently if the sum passes Integer.MAX_VALUE.
         */
        public int combine() {
            return mID + mStamp;
        }

        /**
         * Reverses combine by taking off this timer's mStamp: split(103) on a timer with mStamp
         * 100 gives back 3, but only when the same mStamp is used on both sides.
         */
        public int split(int stamp) {
            return stamp - mStamp;
        }
    }
}
