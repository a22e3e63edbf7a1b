package com.branoro.ai.appliances.datas;

import java.io.Serializable;
import java.util.Vector;

/**
 * Card data for the unified template (TEMPLET_UNITED in the base class): main value and unit, a
 * secondary value, a name resource id, a property Vector, a power-off flag and an error message
 * resource id.
 */
public class DataPluginCardTypeUnite extends DataPluginCardBase {
    private static final long serialVersionUID = -4642227344147669008L;


    public int mSubName;
    public String mMainValue; // 主要显示的内容
    public String mMainUnit; // 主要显示内容的单位
    public String mSubValue;  //子要显示的内容
    public Vector mPropertyIcons;
    /**
     * Device subtype number carried with the card; it is 0 until assigned.
     */
    public int deviceSubType;
    public boolean isPowerOff;
    public int mErrorMsgId;

    /**
     * Icon resource id plus display name, Serializable for storage inside the card.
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
