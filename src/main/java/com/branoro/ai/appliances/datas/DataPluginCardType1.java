/*
 * Card data for template one: a main value with its unit, a secondary value, a name resource id
 * and a raw Vector meant for icon/name property pairs.
 */
package com.branoro.ai.appliances.datas;

import java.io.Serializable;
import java.util.Vector;

public class DataPluginCardType1 extends DataPluginCardBase {
    private static final long serialVersionUID = -4642227344147669008L;


    public int mSubName;
    public String mMainValue; // 主要显示的内容
    public String mMainUnit; // 主要显示内容的单位
    public String mSubValue;  //子要显示的内容
    public Vector mPropertyIcons;


    /**
     * Pairs an icon resource id with a display name; it is Serializable so it can sit inside the
     * serialized card.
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
