/*
 * Card data for template three: a raw Vector of PluginType3Content rows. Each row holds two
 * left-hand text lines, a large and a small right-hand text, and an up/down flag.
 */
package com.branoro.ai.appliances.datas;

import java.io.Serializable;
import java.util.Vector;

public class DataPluginCardType3 extends DataPluginCardBase {
    private static final long serialVersionUID = -8914609449056928978L;

    public Vector mPluginType3Content;//样板三显示内容集合

    public static class PluginType3Content implements Serializable {
        private static final long serialVersionUID = 1798454149275016573L;
        public String mLeftline1Text;
        public String mLeftline2Text;
        public boolean mUpOrDown;
        public String mRightBigText;
        public String mRightSmallText;

        /**
         * Leaves every field null or false, so the caller can fill a row one field at a time.
         */
        public PluginType3Content() {
        }

        /**
         * The parameter names do not match the fields: rightline1 goes to mLeftline2Text,
         * centerText to mRightBigText and centerDayText to mRightSmallText. Callers must keep to
         * this order of positions.
         */
        public PluginType3Content(String leftline1, String rightline1, String centerText,
                                  String centerDayText, boolean upOrDown) {
            mLeftline1Text = leftline1;
            mLeftline2Text = rightline1;
            mRightBigText = centerText;
            mRightSmallText = centerDayText;
            mUpOrDown = upOrDown;
        }

    }
}
