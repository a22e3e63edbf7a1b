/*
 * Card data for template eight: main value and unit, a secondary value, a name resource id, a raw
 * Vector for property pairs, a power-off flag and an error message resource id.
 */
package com.branoro.ai.appliances.datas;

import java.io.Serializable;
import java.util.Vector;

public class DataPluginCardType8 extends DataPluginCardBase {
    private static final long serialVersionUID = -4642227344147669008L;


    public int mSubName;
    public String mMainValue;
    public String mMainUnit;
    public String mSubValue;
    public Vector mPropertyIcons;
    public boolean isPowerOff;
    public int mErrorMsgId;

    /**
     * Icon resource id plus display name; Serializable so it can travel inside the card.
     */
    public static class PluginProperty implements Serializable {
        public PluginProperty(int mPropertyIcon, String mPropertyName) {
            this.mPropertyIcon = mPropertyIcon;
            this.mPropertyName = mPropertyName;
        }

        private static final long serialVersionUID = 7227194540554068466L;
        public int mPropertyIcon;
        public String mPropertyName;
    }
}
