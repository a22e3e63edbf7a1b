/*
 * Checks that a wake() called from inside process() is not lost: the Runner must call process() a
 * second time instead of waiting.
 */
package com.branoro.ai.appliances.common;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RunnerTest {

    @Test
    public void aWakeThatComesWhileProcessingIsNotLost() throws Exception {
        final CountDownLatch processedAgain = new CountDownLatch(1);
        Runner runner = new Runner() {
            private int mCalls;

            @Override
            protected int process() {
                // The first call wakes the runner and returns; only a second call counts the latch
                // down, and the test fails if that does not happen within 2 s.
                if (mCalls++ == 0) {
                    wake();   // a notice posted after the queue was found empty
                    return 2;
                }
                processedAgain.countDown();
                return 9;
            }
        };
        runner.start();
        assertTrue(processedAgain.await(2, TimeUnit.SECONDS));
    }
}
