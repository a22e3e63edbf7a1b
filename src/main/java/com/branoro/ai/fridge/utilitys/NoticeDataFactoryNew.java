/*
 * Subclass of NoticeDataFactory whose two createNoticeDataBody overloads return null for every
 * input and keep no state.
 */
package com.branoro.ai.fridge.utilitys;

import com.branoro.ai.appliances.datas.DataBodyAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevAppliances;

public class NoticeDataFactoryNew extends NoticeDataFactory {
    @Override
    public DataBodyDevAppliances createNoticeDataBody(int type, int param) {
        return null;
    }

    @Override
    public DataBodyDevStatus createNoticeDataBody(DataBodyDevStatus dataBodyDevStatus, DataBodyAppliances dataBodyAppliances,String deviceId) {
        return null;
    }
}
