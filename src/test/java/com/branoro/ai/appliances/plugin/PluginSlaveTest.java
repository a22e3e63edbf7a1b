package com.branoro.ai.appliances.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataBodyDevBytesAppliances;
import com.branoro.ai.appliances.datas.DataMessageAppliances;
import com.branoro.ai.appliances.datas.DataPluginCardBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginSlaveTest {

    /** A plugin with the base card, which has no template (mId 0). */
    public static class BasePlugin extends PluginSlave {
        @Override
        protected int updateDataBodyDevStatus(DataMessageAppliances dataMessage) {
            return 0;
        }
    }

    private static DataMessageAppliances message() {
        return new DataMessageAppliances((byte) 0xAC, "0000000000e1", (short) 64);
    }

    @Test
    public void aTransmitOfACardWithNoTemplateIsBroadcastOnce() {
        BasePlugin plugin = new BasePlugin();
        plugin.disposeNotice(new Notice(2, 5, 74102, 1000000002, 81L, (short) 31, message()));
        DataMessageAppliances report = message();
        report.mDataBody = new DataBodyDevBytesAppliances((byte) 7, new byte[] {1, 2});
        plugin.disposeNotice(new Notice(4, 5, 74102, 1000000003, 0, 81L, (short) 31, report));

        plugin.disposeNotice(new Notice(2, 5, 75102, 82L, (short) 31, message()));

        List<Notice> transmitted = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            Notice notice = (Notice) intent.getSerializableExtra(Notice.NAME);
            if (notice.mId == 75102) {
                transmitted.add(notice);
            }
        }
        assertEquals(1, transmitted.size());
        assertEquals(21, transmitted.get(0).mResult);
        assertEquals(DataPluginCardBase.class, transmitted.get(0).mData.getClass());
    }
}
