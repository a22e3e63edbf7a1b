/*
 * Receives database push notices through a PushManager that is registered in onCreate and
 * unregistered and closed in onDestroy. doDisposeNotice hands each successful multi-response push
 * to handleDataPush while the fragment is visible, and otherwise queues it in mPushMsgs. onStart
 * replays the queue in order and then clears it. Subclasses override handleDataPush and can call
 * finishViaDataPush to pop the back stack when a push's id matches the one they pass in.
 */
package com.branoro.ai.appliances.fragment.pad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataPushDatabaseApplianceActive;
import com.branoro.ai.appliances.datas.DataPushDatabaseHomegroupDelete;
import com.branoro.ai.appliances.datas.DataPushDatabaseHomegroupMemberDelete;
import com.branoro.ai.appliances.datas.DataPushDatabaseMsg;
import com.branoro.ai.appliances.datas.DataPushMsg;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PushManager;
import com.branoro.ai.appliances.utility.Util;

import java.util.Iterator;
import java.util.Vector;

public abstract class FragmentPadInside extends FragmentPad {
    /**
     * Created in onCreate and closed in onDestroy; it is null before onCreate.
     */
    protected PushManager mPushManager;

    protected int mLevel;
    /**
     * Raw Vector of DataPushDatabaseMsg items waiting for onStart; it starts empty and is emptied
     * after each replay.
     */
    protected Vector mPushMsgs = new Vector();

    @Override
    protected int doDisposeNotice(Notice notice) {
        int result = RESULT_MIS;

        switch (notice.mId) {

            case ID_DATA_PUSH_DATABASE_HOME_LISTEN:
            case ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN:
            case ID_DATA_PUSH_DATABASE_DEVICE_LISTEN:
            case ID_DATA_PUSH_DATABASE_OTHER_LISTEN:
            case ID_DATA_PUSH_PRO2BASE_MSG_LISTEN:
            {
                Log.d("FragmentPadInside", "doDisposeNotice get push info:" + notice);
                // Only multi-response notices that report success, carry data and have
                // TYPE_DATA_PUSH are processed; every other combination is dropped.
                if (notice.mStatus == STATUS_RESPONSE_MULTI) {
                    if (notice.isOk()) {
                        if (notice.mData != null) {
                            if (notice.mType == TYPE_DATA_PUSH) {
                                DataPushDatabaseMsg data = (DataPushDatabaseMsg) notice.mData;
                                // push messages arriving while hidden are kept until onStart
                                if (isVisible()) {
                                    Log.i("FragmentPadInside", "handle message!");
                                    handleDataPush(data);
                                } else {
                                    mPushMsgs.add(data);
                                }

                            }
                        }

                    }
                }
                // All five push ids return RESULT_OKAY even when the notice is dropped, so
                // disposeNotice never reaches dispatchNotice for them.
                result = RESULT_OKAY;
                break;
            }

            default: {
                result = super.doDisposeNotice(notice);
                break;
            }
        }

        return result;
    }

    /**
     * matchId and data.mId must not be null. The back stack is popped only when matchId equals the
     * id taken from the push. For ids not listed below, pushId keeps its initial value.
     */
    protected void finishViaDataPush(String matchId, DataPushMsg data) {

        String pushId = "";
        int pushLevel = 0;

        if (data.mId.equals("homegroup/delete")) {
            DataPushDatabaseHomegroupDelete dataPush = (DataPushDatabaseHomegroupDelete) data;
            pushId = dataPush.mHomegroupNumber;

            pushLevel = DATA_PUSH_HOME_LEVEL;
        } else if (data.mId.equals("homegroup/member/delete")) {
            DataPushDatabaseHomegroupMemberDelete dataPush = (DataPushDatabaseHomegroupMemberDelete) data;
            // Only the removal of the current account from a homegroup gives pushId that
            // homegroup's number; a different member's removal does not.
            if (MideaApplication.getAcount().equals(dataPush.mMemberAccount)) {
                pushId = dataPush.mHomegroupNumber;
                pushLevel = DATA_PUSH_HOME_LEVEL;
            } else {
                pushId = "";
                pushLevel = DATA_PUSH_HOME_LEVEL;
            }

        } else if (data.mId.equals("appliance/active")) {
            DataPushDatabaseApplianceActive dataPush = (DataPushDatabaseApplianceActive) data;
            // The appliance id is converted with Util.decToHexString, so for a device matchId must
            // be given in that same form.
            pushId = Util.decToHexString(dataPush.mApplianceId);
            pushLevel = DATA_PUSH_DEVICE_LEVEL;
        }


        Log.i("test123", "matchid: " + matchId + " pushid: " + pushId + " data.mId: " + data.mId);

        if (matchId.equals(pushId)) {
            Log.i("test123", "mDataPushLevel: " + pushLevel + " mLevel: " + mLevel);

            // Pops the top entry of this fragment's FragmentManager; pushLevel and mLevel are only
            // logged and do not affect the pop.
            this.getFragmentManager().popBackStack();
        }
    }

    /**
     * Default handler: it returns 1 without acting on the data. Overrides choose the return value,
     * and RESULT_END stops the replay in onStart.
     */
    public int handleDataPush(DataPushMsg data) {

        return 1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens in onCreate and is undone in onDestroy, so pushes arrive for the
        // whole fragment lifetime, not only while it is started.
        mPushManager = new PushManager(getActivity(), this, MODULE_VIEW, MODULE_MODEL, MODULE_REMOTE);

        mPushManager.registerActivityPush();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        mPushManager.unregisterActivityPush();
        mPushManager.close();
    }

    @Override
    public void onStart() {
        super.onStart();

        if(mPushMsgs != null && mPushMsgs.size() > 0)
        {
            Iterator iter = mPushMsgs.iterator();
            while(iter.hasNext()) {
                DataPushMsg data = (DataPushMsg)iter.next();
                int ret = handleDataPush(data);
                // Stopping at RESULT_END still clears the whole queue below, so messages after
                // that point are discarded rather than kept.
                if(ret == RESULT_END) {

                    break;
                }
            }
            mPushMsgs.clear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
