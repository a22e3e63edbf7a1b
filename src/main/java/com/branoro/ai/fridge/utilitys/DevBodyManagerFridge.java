package com.branoro.ai.fridge.utilitys;

import com.branoro.ai.appliances.utility.DevBodyManager;
import com.branoro.ai.fridge.datas.DataBodyDevFridge;
import com.branoro.ai.fridge.datas.IDataBodyDevFridge;

public class DevBodyManagerFridge extends DevBodyManager implements IDataBodyDevFridge {
    /**
     * Loads DataBodyDevFridge, whose static block puts the fridge's bodies into the registry that
     * getBody reads, before the first frame is decoded.
     */
    static {
        new DataBodyDevFridge();
    }

    /**
     * Returns 0 for any buffer and type.
     */
    @Override
    protected short getSubCmd(byte[] buffer, byte type) {
        return 0;
    }

}
