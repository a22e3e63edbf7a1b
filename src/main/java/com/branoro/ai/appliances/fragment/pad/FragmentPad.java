/*
 * Routes notice posting and the pre-dispose gate through a NoticeExchangerProxy built in onCreate
 * from the host activity's view base, instead of going to the activity as FragmentBase does.
 */
package com.branoro.ai.appliances.fragment.pad;

import android.os.Bundle;

import com.branoro.ai.appliances.activity.ActivityBase;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeExchangerProxy;
import com.branoro.ai.appliances.fragment.FragmentBase;

public abstract class FragmentPad extends FragmentBase {

    private NoticeExchangerProxy noticeExchangerProxy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        noticeExchangerProxy = new NoticeExchangerProxy(((ActivityBase)getActivity()).getViewBase());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * These overrides have no try/catch and use the proxy field, so calling them before onCreate
     * throws NullPointerException.
     */
    @Override
    public int postNotice(Notice notice) {
        return noticeExchangerProxy.postNotice(notice);
    }

    @Override
    public int postNotice(Notice notice, long delayMillis) {
        return noticeExchangerProxy.postNotice(notice, delayMillis);
    }

    /**
     * In disposeNotice, the proxy's answer decides whether doDisposeNotice runs.
     */
    @Override
    public int preDisposeNotice(Notice notice) {
        return noticeExchangerProxy.preDisposeNotice(notice);
    }
}
