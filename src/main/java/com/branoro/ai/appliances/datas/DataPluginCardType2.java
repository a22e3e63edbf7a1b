/*
 * Card data for template two: a main value, a secondary value, a name resource id, a main image id
 * and a raw Vector for property pairs.
 */
package com.branoro.ai.appliances.datas;

import java.io.Serializable;
import java.util.Vector;

public class DataPluginCardType2 extends DataPluginCardBase {
    private static final long serialVersionUID = -8914609449056928978L;


    public int mSubName;
    public String mMainValue; // 主要显示的内容
    public String mSubValue;  //子要显示的内容
    public Vector mPropertyIcons;
    public int mMainImage;// 主要是显示器机身


    /**
     * Icon resource id plus display name, Serializable so it can be stored with the card.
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
