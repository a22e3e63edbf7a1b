/*
 * Extends ViewBase's handler forwarding by also registering for request-status notices with
 * ID_PLUGIN_TRANSMIT.
 */
package com.branoro.ai.appliances.view;

import android.os.Handler;

import com.branoro.ai.appliances.common.IMessage;
import com.branoro.ai.appliances.common.NoticeMatcher;

public class ViewMaster extends ViewBase implements IMessage {

    public ViewMaster(Handler handler) {
        super(handler);

        addNoticeMatcher(new NoticeMatcher(ID_PLUGIN_TRANSMIT, STATUS_REQUEST));
    }
}
