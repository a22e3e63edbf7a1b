/*
 * Adds device-IO feedback on top of FragmentBase: a non-cancelable loading dialog built in
 * onCreate that subclasses show and hide, and toasts for failed device responses. Device report
 * and plugin IO notices are handled in doDisposeNotice, and all other ids go to the base class.
 */
package com.branoro.ai.appliances.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.datas.DataBodyDevAppliances;
import com.branoro.ai.appliances.datas.DataMessageAppliances;

public abstract class FragmentSlave extends FragmentBase {

    private ProgressDialog mProgress = null;


    /**
     * Does nothing before onCreate or when the dialog is already hidden.
     */
    protected void dismissProgressDialog() {

        if(mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    protected int doDisposeNotice(Notice notice) {
        int result = RESULT_MIS;

        switch (notice.mId) {

            case ID_DEVICE_REPORT_LISTEN:
            case ID_PLUGIN_DEVICE_IO:
            {
                // Non-response notices return RESULT_MIS, so disposeNotice passes them on to
                // dispatchNotice.
                if(notice.mStatus != STATUS_RESPONSE && notice.mStatus != STATUS_RESPONSE_MULTI) {
                    result = RESULT_MIS;
                    break;
                }

                // io 失败，弹出提示框
                if (notice.mResult != RESULT_OKAY) {
                    if (notice.mData != null && notice.mType == TYPE_MESSAGE_APPLIANCES) {
                        DataMessageAppliances message = (DataMessageAppliances) notice.mData;
                        if(message.mDataBody != null && message.mDataBody instanceof DataBodyDevAppliances) {
                            DataBodyDevAppliances body = (DataBodyDevAppliances) message.mDataBody;
                            // Toasts appear only when the device body's command type is 2; other
                            // command types, non-device bodies and missing messages are only
                            // logged.
                            if(body.mCommandType == 2) {

                                // The toast text follows the result: RESULT_TIMEOUT and
                                // RESULT_NET_CONNECT_FAILED each have their own string, and any
                                // other failure code shows the generic failure string.
                                if (notice.mResult == RESULT_TIMEOUT) {
                                    Toast.makeText(getActivity(), R.string.time_out_message, Toast.LENGTH_SHORT).show();
                                }
                                else if (notice.mResult == RESULT_NET_CONNECT_FAILED) {
                                    Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    Toast.makeText(getActivity(), R.string.opfailed_message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Log.d("FragmentSlave", "doDisposeNotice DEVICE_IO !2:" + notice);
                            }

                        } else {
                            Log.d("FragmentSlave", "doDisposeNotice DEVICE_IO !devbody:" + notice);
                        }
                    } else {
                        Log.d("FragmentSlave", "doDisposeNotice DEVICE_IO !message:" + notice);
                    }
                }

                // Every response with these ids ends as RESULT_OKAY, success or failure, so
                // dispatchNotice is not reached for them.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is built once per fragment instance on the host activity; with both cancel
        // flags false, neither the back key nor an outside touch closes it, and
        // dismissProgressDialog is what hides it.
        mProgress = new ProgressDialog(getActivity());
        mProgress.setMessage(getResources().getText(R.string.loading));
        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);
    }

    /**
     * The isShowing check stops repeated calls from showing it again; before onCreate mProgress is
     * null and nothing happens.
     */
    protected void showProgressDialog() {
        if(mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }
}
