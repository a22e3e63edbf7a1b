package com.branoro.ai.fridge.utilitys;

import com.branoro.ai.appliances.utility.DevBodyManager;
import com.branoro.ai.fridge.datas.IDataBodyDevFridge;

public class DevBodyManagerFridge extends DevBodyManager implements IDataBodyDevFridge {
    /**
     * Returns 0 for any buffer and type.
     */
    @Override
    protected short getSubCmd(byte[] buffer, byte type) {
        return 0;
    }

}
