/*
 * Base for the app's fragments: it forwards fragment transactions, notice posting and timers to
 * the hosting ActivityBase, and runs incoming notices and messages through a fixed pipeline.
 * disposeNotice and handleMessage each call a pre step, then the do step if the pre step returned
 * RESULT_OKAY, then the dispatch step if the result is still RESULT_MIS. The base do and dispatch
 * steps only log and return RESULT_MIS, so subclasses override them to act. onResume and onPause
 * report page start and end to MobclickAgent under the concrete class name.
 */
package com.branoro.ai.appliances.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.branoro.ai.appliances.activity.ActivityBase;
import com.branoro.ai.appliances.common.IMessage;
import com.branoro.ai.appliances.common.INoticeExchanger;
import com.branoro.ai.appliances.common.IPushManager;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.utility.HelperLog;
import com.umeng.analytics.MobclickAgent;

public abstract class FragmentBase extends Fragment implements IMessage, INoticeExchanger, IPushManager {

    /**
     * Every forwarding method follows this shape: result starts at 12 and stays 12 when
     * getActivity() is null or the cast to ActivityBase fails, because the catch only prints the
     * trace.
     */
    protected int addFragment(int containerViewId, Fragment fragment) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).addFragment(containerViewId, fragment);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    protected int addFragment(int containerViewId, Fragment fragment, String tag) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).addFragment(containerViewId, fragment, tag);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    protected int addFragment(int containerViewId, Fragment fragment, String tag, String pop) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).addFragment(containerViewId, fragment, tag, pop);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Last step of handleMessage, reached whenever the earlier steps leave RESULT_MIS; the default
     * keeps RESULT_MIS, so an unhandled message ends as RESULT_MIS.
     */
    protected int dispatchMessage(Message msg) {
        HelperLog.log("FragmentBase", "dispatchMessage", "msg:"+msg);

        return RESULT_MIS;
    }

    protected int dispatchNotice(Notice notice) {
        HelperLog.log("FragmentBase", "dispatchNotice", "notice:"+notice);

        return RESULT_MIS;
    }

    /**
     * Example: preDisposeNotice returns RESULT_OKAY and an override of doDisposeNotice returns
     * RESULT_MIS, so dispatchNotice runs and its value is returned. If preDisposeNotice returns
     * RESULT_MIS, doDisposeNotice is skipped but dispatchNotice still runs. Any other value from
     * it skips both later steps and is returned as is. An exception from any step becomes
     * RESULT_FUNCTION_EXCEPTION.
     */
    @Override
    public int disposeNotice(Notice notice) {
        int result = RESULT_MIS;

        try {
            result = preDisposeNotice(notice);

            if (result == RESULT_OKAY) {
                result = doDisposeNotice(notice);
            }

            // This is a separate check rather than an else, so a RESULT_MIS from either the pre
            // step or the do step falls through to dispatch.
            if (result == RESULT_MIS) {
                result = dispatchNotice(notice);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            result = RESULT_FUNCTION_EXCEPTION;
        }

        return result;
    }

    protected int doDisposeNotice(Notice notice) {
        HelperLog.log("FragmentBase", "doDisposeNotice", "notice:"+notice);

        return RESULT_MIS;
    }

    protected int doHandleMessage(Message msg) {
        HelperLog.log("FragmentBase", "doHandleMessage", "msg:"+msg);

        return RESULT_MIS;
    }

    protected int endPairNotice(Notice info) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).endPairNotice(info);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Looks the id up in the whole activity's view hierarchy, not just this fragment's view; it
     * has no try/catch, so with no attached activity the exception reaches the caller.
     */
    protected View findViewById(int id) {
        return getActivity().findViewById(id);
    }

    /**
     * Returns null when the activity is missing or is not an ActivityBase, so callers must check
     * for null before posting.
     */
    protected Handler getHandler() {
        Handler result = null;

        try {
            result = ((ActivityBase)getActivity()).getHandler();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same pre, do, dispatch order as disposeNotice, applied to Message objects, with any
     * exception mapped to RESULT_FUNCTION_EXCEPTION.
     */
    public int handleMessage(Message msg) {
        int result = RESULT_MIS;

        try {
            result = preHandleMessage(msg);

            if (result == RESULT_OKAY) {
                result = doHandleMessage(msg);
            }

            if (result == RESULT_MIS) {
                result = dispatchMessage(msg);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            result = RESULT_FUNCTION_EXCEPTION;
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * onPause ends the page that onResume started; both use getClass().getName(), so each subclass
     * is tracked under its own name and the two calls must keep using matching names.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int postNotice(Notice notice) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).postNotice(notice);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public int postNotice(Notice notice, long delayMillis) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).postNotice(notice, delayMillis);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Default gate for the notice pipeline: returning RESULT_OKAY lets doDisposeNotice run, and
     * overrides can return another value to skip it.
     */
    protected int preDisposeNotice(Notice notice) {
        return RESULT_OKAY;
    }

    protected int preHandleMessage(Message msg) {
        return RESULT_OKAY;
    }

    protected int removeFragment(Fragment fragment) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).removeFragment(fragment);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    protected int removeFragment(Fragment fragment, String tag) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).removeFragment(fragment, tag);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    protected int removeFragment(Fragment fragment, String tag, String pop) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).removeFragment(fragment, tag, pop);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    protected int replaceFragment(int containerViewId, Fragment fragment) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).replaceFragment(containerViewId, fragment);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    protected int replaceFragment(int containerViewId, Fragment fragment, String tag) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).replaceFragment(containerViewId, fragment, tag);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    protected int replaceFragment(int containerViewId, Fragment fragment, String tag, String pop) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).replaceFragment(containerViewId, fragment, tag, pop);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds an explicit Intent from the host activity to the given class; failures such as a
     * detached fragment are printed and dropped, and the caller gets no result.
     */
    protected void startActivity(Class activity) {
        try {
            Intent intent = new Intent(getActivity(), activity);
            getActivity().startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes both the delay and the repeat interval to the host activity's timerNotice, which does
     * the scheduling.
     */
    protected int timerNotice(Notice notice, long delayMillis, long intervalMillis) {
        int result = 12;
        try {
            result = ((ActivityBase)getActivity()).timerNotice(notice, delayMillis, intervalMillis);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
