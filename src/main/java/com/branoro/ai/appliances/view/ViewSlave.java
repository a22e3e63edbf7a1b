package com.branoro.ai.appliances.view;

import android.os.Handler;

import com.branoro.ai.appliances.common.IMessage;
import com.branoro.ai.appliances.common.NoticeMatcher;

public class ViewSlave extends ViewBase implements IMessage {

    public ViewSlave(Handler handler) {
        super(handler);

        // Two matchers are added here; ViewMaster uses a different code with the same second
        // argument.
        addNoticeMatcher(new NoticeMatcher(75100, 2));
        addNoticeMatcher(new NoticeMatcher(75320, 2));
    }

}
