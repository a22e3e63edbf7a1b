/*
 * Registers for request-status notices with ID_PLUGIN_START and ID_PLUGIN_DEVICE_CHANGE, which
 * ViewBase then forwards to its handler.
 */
package com.branoro.ai.appliances.view;

import android.os.Handler;

import com.branoro.ai.appliances.common.IMessage;
import com.branoro.ai.appliances.common.NoticeMatcher;

public class ViewSlave extends ViewBase implements IMessage {

    public ViewSlave(Handler handler) {
        super(handler);

        addNoticeMatcher(new NoticeMatcher(ID_PLUGIN_START, STATUS_REQUEST));
        addNoticeMatcher(new NoticeMatcher(ID_PLUGIN_DEVICE_CHANGE, STATUS_REQUEST));
    }

}
