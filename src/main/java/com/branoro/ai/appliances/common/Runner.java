/*
 * Runs a process loop on a thread from one cached pool shared by all instances, sleeping when
 * there is no work and waking on request. start submits this runner, or the Runnable given to the
 * constructor, to the pool. run calls process again and again, sleeps on RESULT_MIS and leaves on
 * RESULT_END or once over clears mRun. sleep and wake share the instance lock and the mWake flag,
 * so a wake that comes before sleep is not lost.
 */
package com.branoro.ai.appliances.common;

import com.branoro.ai.appliances.utility.HelperLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**  
 * @ClassName: Runner 
 * @Description: 代码块执行者基类
 *
 */
public class Runner implements IResult, Runnable{
	private static final String TAG = "Runner";
    /**
     * Static, so every Runner in the process takes its threads from this one pool.
     */
    private static ExecutorService mCachedThreadPool = Executors.newCachedThreadPool();

    private boolean mRun = false;
    private boolean mSleep = false;
    private boolean mWake = false;   // a wake that came while process() ran, before sleep()
    Runnable mRunnable = null;

    public Runner() {
        super();
    }

    public Runner(Runnable r) {
        super();
        mRunnable = r;
    }

    /**
     * @Title: over
     * @Description: 结束
     */
    public void over() {
        HelperLog.log(TAG, "over", "mRun:" + mRun
                + " this:" + this);

        mRun = false;

        // Lets a loop blocked in sleep return, recheck mRun and leave.
        wake();
    }

    /**
     * @Title: process
     * @Description: 处理
     * @return
     */
    protected int process() {
        // Without an override, run calls process once and leaves the loop.
        return RESULT_END;
    }

    @Override
    public void run() {
        int result = 0;

        while (mRun) {
            try {
                result = process();

                if (RESULT_MIS == result) {
                    sleep();   // no work, sleep until woken
                }
                else if (RESULT_END == result) {
                    break;     // no loop wanted, exit
                }
            }
            catch (Exception e) {
                // After an exception the loop goes straight on to the next process call, without
                // sleeping.
                e.printStackTrace();
            }
        }

        HelperLog.log(TAG, "run", "over"
                + " mRun:" + mRun
                + " this:" + this);

        // Cleared here as well, so start can submit the runner again after it leaves on
        // RESULT_END.
        mRun = false;

    }

    /**
     * @Title: sleep
     * @Description:睡眠
     */
    protected synchronized void sleep() {
        try {
            // If wake ran since the last sleep, this returns at once instead of waiting. Because
            // mWake is a single flag, several such wakes count as one.
            if (!mWake) {
                mSleep = true;
                wait();   // wait会释放锁，直到被notify唤醒。
            }
            mWake = false;
            mSleep = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /** 
     * @Title: start 
     * @Description: 开始
     */
    public void start() {
        if (false == mRun) {
            mRun = true;

            // When a Runnable was supplied, only that Runnable runs on the pool thread, and this
            // runner's own loop is not started.
            if (null == mRunnable) {
                mCachedThreadPool.execute(this); // 在run方法body依次执行各项事务
            } 
            else {
                mCachedThreadPool.execute(mRunnable);// 在run方法body依次执行各项事务
            }
        }
    }

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("Runner<")
        .append(",mRun:").append(mRun)
        .append(",mSleep:").append(mSleep)
        .append(super.toString())
        .append(">");
        return result.toString();
    }

    /**
     * @Title: wake
     * @Description: 唤醒
     */
    protected synchronized void wake() {
        mWake = true;
        notify();
        mSleep = false;
    }
}
