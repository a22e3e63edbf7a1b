/*
 * Queues notice and disposer pairs from any thread and hands each one to its disposer, one at a
 * time and in posting order, on the Runner's pooled worker thread. postNotice appends a pair and
 * wakes the loop. Runner.run then calls process, which removes the head pair and dispatches it,
 * and sleeps once the queue is empty. Nothing is delivered until start has been called, and over
 * stops the loop and drops whatever is still queued.
 */
package com.branoro.ai.appliances.common;

import com.branoro.ai.appliances.utility.HelperLog;

import java.util.Vector;

/**  
 * @ClassName: NoticeRunner 
 * @Description: 公共（全局）通知管理者
 *
 */
public class NoticeRunner extends Runner implements INotice, IResult, Runnable{
	private static final String TAG = "NoticeRunner";
    /**
     * Posting threads and the worker thread both use this queue, and Vector locks each add and
     * remove call.
     */
    private Vector mAsyncNotices = new Vector();

    public static class AsyncNotice {
        Notice mNotice;
        INoticeAsyncDisposer mAsyncDisposer;

        public AsyncNotice(Notice mNotice, INoticeAsyncDisposer mAsyncDisposer) {
            this.mNotice = mNotice;
            this.mAsyncDisposer = mAsyncDisposer;
        }

        @Override
        public final String toString() {
            StringBuffer result = new StringBuffer();
            result.append("AsyncNotice<")
                    .append("mNotice").append(mNotice)
                    .append("mAsyncDisposer").append(mAsyncDisposer);

            return result.toString();
        }
    }

	public NoticeRunner() {
		super();
	}

    @Override
    public void over() {
        super.over();
        mAsyncNotices.clear();
    }

    /**
     * Returns 0 once the pair is queued and 1 otherwise.
     */
    public int postNotice(Notice notice, INoticeAsyncDisposer disposer) {
        int ret = 1;
        AsyncNotice pair = new AsyncNotice(notice, disposer);

        boolean addRet = mAsyncNotices.add(pair);
        if (addRet) {
            ret = 0;

            // wake sets Runner's pending-wake flag, so a worker that has not reached sleep yet
            // still sees this notice.
            wake();
        } 
        else {
            HelperLog.log(TAG, "postNotice"
                    , 1, "fail"
                    + ": ret:" + addRet
                    + " notice:" + notice
                    + " this:" + this);
        }

        return ret;
    }

    @Override
    protected int process() {
        int ret = RESULT_OKAY;

        try {
            if (mAsyncNotices != null && 0 < mAsyncNotices.size() ) {
                // Takes pairs from the front, so they are delivered first in, first out. The pair
                // is already removed before its disposer runs, so a disposer that throws is not
                // retried.
                AsyncNotice pair = (AsyncNotice) mAsyncNotices.remove(0);

                INoticeAsyncDisposer disposer = pair.mAsyncDisposer;
                Notice notice = pair.mNotice;

                disposer.asyncDisposeNotice(notice);

                HelperLog.log(TAG, "process", ": Notice:" + notice
                        + " AsyncDisposer:" + disposer
                        + " this:");
            } 
            else {
                ret = RESULT_MIS;   // no notice pending
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The Runner loop neither sleeps nor exits on this code, so it calls process again at
            // once for the next pair.
            ret = RESULT_FUNCTION_EXCEPTION;
        }

        return ret;
    }

    @Override
    public final String toString() {
        StringBuffer result = new StringBuffer();
        result.append("NoticeRunner<")
                .append("mAsyncNotices").append(mAsyncNotices)
                .append(super.toString())
                .append(">");

        return result.toString();
    }
}
