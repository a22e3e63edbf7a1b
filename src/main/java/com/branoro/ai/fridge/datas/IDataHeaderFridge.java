/*
 * Adds the fridge device-type byte to the shared appliance header constants.
 */
package com.branoro.ai.fridge.datas;

import com.branoro.ai.appliances.datas.IDataHeaderAppliances;

public interface IDataHeaderFridge extends IDataHeaderAppliances{

    byte DEVICE_TYPE_FRIDGE = (byte)0xEA;

}
