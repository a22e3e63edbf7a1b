/*
 * Forwards notices from the NoticeExchanger layer to an Android Handler as MSG_NOTICE messages for
 * the view module. onCreate registers it as a receiver, and onDestroy unregisters it and drops the
 * handler.
 */
package com.branoro.ai.appliances.view;

import android.os.Handler;

import com.branoro.ai.appliances.common.IMessage;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeExchanger;

public class ViewBase extends NoticeExchanger implements IMessage {

    private Handler handler;

    public ViewBase(Handler handler) {
        super(MODULE_VIEW);
        this.handler = handler;
    }

    // Override Methods of NoticeExchanger ---------
    @Override
    protected int doDisposeNotice(Notice notice) {
        boolean sent;
        // Result 0 means the message was queued. Result 1 covers a null handler (as after
        // onDestroy) or a false return from sendMessage, which happens when the handler's looper
        // is quitting.
        sent = (null != handler) && handler.sendMessage(handler.obtainMessage(MSG_NOTICE, notice));
        return sent ? 0 : 1;
    }

    public Handler getHandler() {
        return handler;
    }

    public void onCreate() {
        addSelfDisposer();
    }

    public void onStart() { }

    public void onStop() { }

    public void onDestroy() {
        popSelfDisposer();
        handler = null;
    }

}
