/*
 * Gives the app's activities a shared base that routes handler messages and notices, tracks live
 * activities, and performs fragment transactions that survive a saved instance state. Messages
 * reach the activity through a handler that holds it weakly. Each message or notice first goes to
 * the activity's own pre and do hooks, and is then offered to the attached fragments from the
 * newest to the oldest. Fragment operations requested after onSaveInstanceState are not run at
 * once; the first one is stored and replayed in onResume. A static list shared by all instances
 * records activities between onCreate and onDestroy, and isTaskTop, isTaskBottom and
 * popAllActivity read it.
 */
package com.branoro.ai.appliances.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.Toast;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.common.IMessage;
import com.branoro.ai.appliances.common.INoticeDisposer;
import com.branoro.ai.appliances.common.INoticeExchanger;
import com.branoro.ai.appliances.common.IPushManager;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.content.MideaContent;
import com.branoro.ai.appliances.fragment.FragmentBase;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.view.ViewBase;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Stack;

public class ActivityBase extends ActionBarActivity implements IMessage, INoticeExchanger, IPushManager {
    private static final String TAG = "ActivityBase";
    /**
     * Shared by every ActivityBase instance and holds them in creation order; onCreate appends and
     * onDestroy removes.
     */
    protected static List mActivityList;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Zero means no such
     * press yet.
     */
    private long exitTime = 0;
    /**
     * Which stored fragment operation onResume replays: 0 replace, 1 add, 2 remove.
     */
    private int mAction;
    protected Handler mHandler;
    private int mParentID;
    private String mPop;
    private Fragment mSaveFragment;
    /**
     * True from onSaveInstanceState until the next onResume; while set, fragment operations are
     * queued instead of committed.
     */
    private boolean mSaveInstance;
    private String mTag;
    protected ViewBase mViewBase;

    /**
     * Holds the activity through a weak reference so that pending messages do not keep a destroyed
     * activity in memory.
     */
    protected static class NoticeHandler extends Handler {
        private WeakReference activityRef;

        NoticeHandler(ActivityBase activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any exception from the activity's handling is printed here, so it never reaches the
            // looper.
            try {
                ActivityBase activity = (ActivityBase) this.activityRef.get();
                if (activity != null) {
                    activity.handleMessage(msg);
                } else {
                    Log.w(ActivityBase.TAG, "NoticeHandler handleMessage this:" + this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from onCreate before newViewBase; subclasses may override it to supply another
     * handler.
     */
    protected Handler newHandler() {
        return new NoticeHandler(this);
    }

    /**
     * Receives mHandler, so it must run after newHandler has set that field.
     */
    protected ViewBase newViewBase() {
        return new ViewBase(this.mHandler);
    }

    public ViewBase getViewBase() {
        return this.mViewBase;
    }

    public Handler getHandler() {
        return this.mHandler;
    }

    /**
     * A message passes through three stages. If preHandleMessage returns RESULT_OKAY,
     * doHandleMessage runs. If either stage yields RESULT_MIS, the message goes on to the
     * fragments. Any other result from preHandleMessage is returned unchanged, and an exception
     * becomes RESULT_FUNCTION_EXCEPTION.
     */
    public int handleMessage(Message msg) {
        int result;
        try {
            result = preHandleMessage(msg);
            if (result == RESULT_OKAY) {
                result = doHandleMessage(msg);
            }
            if (result == RESULT_MIS) {
                result = dispatchMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = RESULT_FUNCTION_EXCEPTION;
        }
        return result;
    }

    protected int preHandleMessage(Message msg) {
        return RESULT_OKAY;
    }

    /**
     * Only MSG_NOTICE is handled here; its obj is treated as a Notice and goes through
     * disposeNotice. Every other message reports RESULT_MIS, so it falls through to the fragments.
     */
    protected int doHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NOTICE:
                return disposeNotice((Notice) msg.obj);
            default:
                return RESULT_MIS;
        }
    }

    /**
     * Walks the fragment list from the last entry to the first and stops at the first fragment
     * whose answer is not RESULT_MIS. Fragments that are not INoticeDisposer are skipped. With no
     * fragments, or a null list, the result is RESULT_MIS.
     */
    protected int dispatchMessage(Message msg) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        int result = RESULT_MIS;
        if (fragments != null) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment tempF = fragments.get(i);
                if (tempF instanceof INoticeDisposer) {
                    result = ((FragmentBase) tempF).handleMessage(msg);
                }
                if (result != RESULT_MIS) {
                    return result;
                }
            }
            return result;
        }
        return RESULT_MIS;
    }

    @Override
    public int disposeNotice(Notice notice) {
        int result;
        try {
            result = preDisposeNotice(notice);
            if (result == RESULT_OKAY) {
                result = doDisposeNotice(notice);
            }
            if (result == RESULT_MIS) {
                result = dispatchNotice(notice);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = RESULT_FUNCTION_EXCEPTION;
        }
        return result;
    }

    protected int preDisposeNotice(Notice notice) {
        return RESULT_OKAY;
    }

    /**
     * Claims nothing by default, so every notice goes on to the fragments unless a subclass
     * overrides this.
     */
    protected int doDisposeNotice(Notice notice) {
        return RESULT_MIS;
    }

    /**
     * Offers the notice to fragments in reverse list order, like dispatchMessage, and returns the
     * first result that is not RESULT_MIS.
     */
    protected int dispatchNotice(Notice notice) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        int result = RESULT_MIS;
        if (fragments != null) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment tempF = fragments.get(i);
                if (tempF instanceof INoticeDisposer) {
                    result = ((FragmentBase) tempF).disposeNotice(notice);
                }
                if (result != RESULT_MIS) {
                    return result;
                }
            }
            return result;
        }
        return RESULT_MIS;
    }

    @Override
    public int postNotice(Notice notice) {
        if (this.mViewBase == null) {
            return -1;
        }
        return this.mViewBase.postNotice(notice);
    }

    @Override
    public int postNotice(Notice notice, long delay) {
        if (this.mViewBase == null) {
            return -1;
        }
        return this.mViewBase.postNotice(notice, delay);
    }

    /**
     * Forwards to the ViewBase with a start delay and an interval; returns -1 when there is no
     * ViewBase.
     */
    public int timerNotice(Notice notice, long delay, long space) {
        if (this.mViewBase == null) {
            return -1;
        }
        return this.mViewBase.timerNotice(notice, delay, space);
    }

    /**
     * Returns 3 rather than -1 when no ViewBase exists.
     */
    public int endPairNotice(Notice notice) {
        if (this.mViewBase == null) {
            return 3;
        }
        return this.mViewBase.endPairNotice(notice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, so application-level state
        // saved by the top activity is restored first.
        if (savedInstanceState != null) {
            HelperLog.log(TAG, "onCreate RestoreInstanceState", 0, " this:" + this);
            MideaApplication.onRestoreInstanceState(savedInstanceState);
        }
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
        // The list is created lazily by the first activity and then kept for the life of the
        // process.
        if (mActivityList == null) {
            mActivityList = new Stack();
        }
        mActivityList.add(this);
        // The handler must exist before newViewBase, which passes it to the ViewBase.
        this.mHandler = newHandler();
        this.mViewBase = newViewBase();
        this.mViewBase.onCreate();
        Log.i(TAG, "Activity create :" + hashCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
        // Replays the single fragment operation queued while the state was saved. The flag is
        // cleared first, so the replayed call commits directly instead of queuing itself again.
        if (this.mSaveInstance) {
            this.mSaveInstance = false;
            if (this.mSaveFragment != null) {
                switch (this.mAction) {
                    case 0:
                        // A replace or add needs a real container ID; remove does not check
                        // mParentID, because saveFragment stores 0 for it.
                        if (this.mParentID != -1) {
                            replaceFragment(this.mParentID, this.mSaveFragment, this.mTag, this.mPop);
                            break;
                        }
                        break;
                    case 1:
                        if (this.mParentID != -1) {
                            addFragment(this.mParentID, this.mSaveFragment, this.mTag, this.mPop);
                            break;
                        }
                        break;
                    case 2:
                        removeFragment(this.mSaveFragment, this.mTag, this.mPop);
                        break;
                }
                // Stored references are cleared after the replay, so the fragment is not held and
                // saveFragment can accept a new request.
                this.mSaveFragment = null;
                this.mTag = null;
                this.mPop = null;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Clearing any older request means only operations made after this save are replayed.
        this.mSaveFragment = null;
        this.mSaveInstance = true;
        // Only the activity whose class matches the newest list entry writes application state, so
        // it is saved once rather than by every activity in the list.
        if (isTaskTop()) {
            MideaApplication.onSaveInstanceState(savedInstanceState);
            HelperLog.log(TAG, "onSaveInstanceState", 0, "isTaskRoot, this:" + this);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        HelperLog.log(TAG, "onRestoreInstanceState", 0, " savedState：" + savedInstanceState + this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "Activity Pause :" + hashCode());
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mViewBase.onStart();
        Log.i(TAG, "Activity start :" + hashCode());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The ViewBase follows the activity's start and stop.
        this.mViewBase.onStop();
        Log.i(TAG, "Activity stop :" + hashCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "Activity destroy :" + hashCode());
        // The handler is nulled and the ViewBase destroyed before the activity leaves the shared
        // list. Any notice posted after this point returns -1.
        this.mHandler = null;
        this.mViewBase.onDestroy();
        this.mViewBase = null;
        mActivityList.remove(this);
    }

    /**
     * Finishes every activity in the list, empties the list and resets application state through
     * MideaApplication.init.
     */
    public void popAllActivity() {
        if (mActivityList != null) {
            for (int i = 0; i < mActivityList.size(); i++) {
                Activity activity = (Activity) mActivityList.get(i);
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        mActivityList.clear();
        MideaApplication.init();
    }

    /**
     * Compares class names, not instances: with the list [MainA, DetailB], any DetailB instance
     * returns true. An empty list or a null list gives false.
     */
    public boolean isTaskTop() {
        if (mActivityList == null || mActivityList.size() <= 0) {
            return false;
        }
        return getClass().getName().equals(mActivityList.get(mActivityList.size() - 1).getClass().getName());
    }

    /**
     * Checks against the oldest list entry, in the same way isTaskTop checks the newest.
     */
    public boolean isTaskBottom() {
        if (mActivityList == null || mActivityList.size() <= 0) {
            return false;
        }
        return getClass().getName().equals(mActivityList.get(0).getClass().getName());
    }

    public void showToast(int resourceId) {
        Toast.makeText(getApplicationContext(), resourceId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Fragment back-stack entries are popped before the activity itself handles back.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (isTaskRoot()) {
            // A second back press within two seconds exits the app
            if (System.currentTimeMillis() - this.exitTime > 2000L) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.click_back_to_finish_app), Toast.LENGTH_SHORT).show();
                this.exitTime = System.currentTimeMillis();
                return;
            }
            // Finishes the activity, resets application state, then ends the whole process.
            finish();
            MideaApplication.init();
            System.exit(0);
        } else {
            super.onBackPressed();
        }
    }

    public boolean isPluginInstalled(Context context, byte type) {
        PackageManager manager = context.getPackageManager();
        Intent intent = new Intent(MideaApplication.ACTION_PLUGIN_DATA);
        // The plugin type becomes the last segment of the content URI in decimal. Type 5 gives
        // ".../5", and a negative byte such as -2 gives ".../-2".
        intent.setData(Uri.withAppendedPath(MideaContent.CONTENT_URI, String.valueOf(type)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The result is true if any service handles the plugin action for this type.
        List<ResolveInfo> plugins = manager.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return plugins.size() > 0;
    }

    // Remembers a fragment operation requested after the state was saved, to be replayed in onResume
    private int saveFragment(int containerViewId, Fragment saveFragment, String tag, String pop) {
        int result = 3;
        // A remove request passes containerViewId 0, which this check accepts. Returns 0 when the
        // operation is stored, and 3 when the input is invalid or another operation is already
        // waiting.
        if (saveFragment != null && containerViewId >= 0) {
            if (this.mSaveFragment == null) {
                this.mSaveFragment = saveFragment;
                this.mParentID = containerViewId;
                this.mTag = tag;
                this.mPop = pop;
                result = 0;
            }
        }
        return result;
    }

    public int replaceFragment(int containerViewId, Fragment fragment) {
        return replaceFragment(containerViewId, fragment, null);
    }

    public int replaceFragment(int containerViewId, Fragment fragment, String tag) {
        return replaceFragment(containerViewId, fragment, tag, null);
    }

    /**
     * Returns 3 for a null fragment or a container ID that is not positive. While the state is
     * saved, it returns saveFragment's result. Otherwise it returns the commit result, which is
     * the back-stack entry ID when a tag is given and negative when not.
     */
    public int replaceFragment(int containerViewId, Fragment fragment, String tag, String pop) {
        int result = 3;
        HelperLog.log(TAG, "removeFragment", "fragment:" + fragment + ", this:" + this);
        if (fragment != null && containerViewId > 0) {
            if (this.mSaveInstance) {
                result = saveFragment(containerViewId, fragment, tag, pop);
                if (result == 0) {
                    this.mAction = 0;
                }
            } else {
                if (pop != null) {
                    // The entry named pop and everything above it are popped before the new
                    // transaction.
                    HelperLog.log(TAG, "addFragment", "pop:" + pop + ", popback:" + getSupportFragmentManager().popBackStackImmediate(pop, FragmentManager.POP_BACK_STACK_INCLUSIVE));
                }
                // Without a tag the replace is not added to the back stack, so the back button
                // cannot undo it.
                if (tag == null) {
                    result = getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commitAllowingStateLoss();
                } else {
                    // The tag names the back-stack entry, so a later call can pass the same string
                    // as pop to unwind to it.
                    result = getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).addToBackStack(tag).commitAllowingStateLoss();
                }
            }
        }
        return result;
    }

    public int addFragment(int containerViewId, Fragment fragment) {
        return addFragment(containerViewId, fragment, null);
    }

    public int addFragment(int containerViewId, Fragment fragment, String tag) {
        return addFragment(containerViewId, fragment, tag, null);
    }

    /**
     * Same flow and return values as the four-argument replaceFragment, except the fragment is
     * added on top of the container's current content.
     */
    public int addFragment(int containerViewId, Fragment fragment, String tag, String pop) {
        int result = 3;
        HelperLog.log(TAG, "removeFragment", "fragment:" + fragment + ", this:" + this);
        if (fragment != null && containerViewId > 0) {
            if (this.mSaveInstance) {
                result = saveFragment(containerViewId, fragment, tag, pop);
                if (result == 0) {
                    this.mAction = 1;
                }
            } else {
                if (pop != null) {
                    HelperLog.log(TAG, "addFragment", "pop:" + pop + ", popback:" + getSupportFragmentManager().popBackStackImmediate(pop, FragmentManager.POP_BACK_STACK_INCLUSIVE));
                }
                if (tag == null) {
                    // Untagged adds cannot be undone by the back button.
                    result = getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commitAllowingStateLoss();
                } else {
                    result = getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).addToBackStack(tag).commitAllowingStateLoss();
                }
            }
        }
        return result;
    }

    /**
     * The index counts into the fragment manager's current fragment list. Returns -1 when that
     * list is null or the index is outside it.
     */
    public int removeFragment(int index) {
        HelperLog.log(TAG, "removeFragment", "index:" + index + ", this:" + this);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || index < 0 || index >= fragments.size()) {
            return -1;
        }
        return removeFragment(fragments.get(index));
    }

    public int removeFragment(Fragment fragment) {
        return removeFragment(fragment, null);
    }

    public int removeFragment(Fragment fragment, String tag) {
        return removeFragment(fragment, tag, null);
    }

    /**
     * Returns 3 for a null fragment. While the state is saved, the request is queued with action
     * 2.
     */
    public int removeFragment(Fragment fragment, String tag, String pop) {
        int result = 3;
        HelperLog.log(TAG, "removeFragment", "fragment:" + fragment + ", this:" + this);
        if (fragment == null) {
            return 3;
        }
        if (this.mSaveInstance) {
            result = saveFragment(0, fragment, tag, pop);
            if (result == 0) {
                this.mAction = 2;
            }
        } else {
            if (pop != null) {
                // Pops back to the entry named pop, inclusive, before the removal, as in
                // replaceFragment.
                HelperLog.log(TAG, "removeFragment", "pop:" + pop + ", popback:" + getSupportFragmentManager().popBackStackImmediate(pop, FragmentManager.POP_BACK_STACK_INCLUSIVE));
            }
            if (tag == null) {
                result = getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            } else {
                // With a tag, the back-stack entries up to and including that tag are popped
                // first, and then the fragment is removed in a new transaction.
                getSupportFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                result = getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuffer().append("ActivityBase<").append("mViewBase:").append(",mHandler:").append(this.mHandler).append(super.toString()).append(">").toString();
    }
}
