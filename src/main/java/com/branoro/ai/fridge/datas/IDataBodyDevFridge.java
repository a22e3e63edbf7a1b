/*
 * Byte constants shared by fridge bodies: two query subtypes, power-off and power-on values, and
 * four mode values numbered from 1.
 */
package com.branoro.ai.fridge.datas;

import com.branoro.ai.appliances.datas.IDataBodyAppliances;

public interface IDataBodyDevFridge extends IDataBodyAppliances {

    byte QUERY_SUBSTYPE_0 = 1;
    byte QUERY_SUBSTYPE_1 = 2;

    byte POWER_OFF = 0;
    byte POWER_ON = 1;

    byte SOFT_FROZEN = 1;
    byte ZERO_REFRESH = 2;
    byte COOL_DRINK = 3;
    byte FRUIT = 4;
}
