package com.branoro.ai.appliances.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeManager;
import com.branoro.ai.appliances.fragment.FragmentBase;
import com.branoro.ai.appliances.utility.MideaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /** A screen's fragment, the last stop of a notice that the activity itself does not take. */
    public static class RecordingFragment extends FragmentBase {
        final List<Notice> mNotices = new ArrayList<>();

        @Override
        protected int doDisposeNotice(Notice notice) {
            mNotices.add(notice);
            return 0;
        }
    }

    @Test
    public void launcherIntentStartsActivityMainUnderMideaApplication() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.branoro.ai.appliances");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, launcher).setup().get();
        assertTrue(main.getApplication() instanceof MideaApplication);
        assertSame(main.getApplication(), MideaApplication.getApplication());
        assertEquals(ActivityMain.class.getName(), launcher.getComponent().getClassName());
    }

    @Test
    public void replyToTheScreenReachesItsHandlerUntilTheScreenIsGone() throws Exception {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        RecordingFragment fragment = new RecordingFragment();
        main.getSupportFragmentManager().beginTransaction().add(fragment, "rec").commitNow();
        Notice first = new Notice(2, 2, 1, 2, 11L);
        Notice second = new Notice(2, 2, 1, 2, 12L);
        main.postNotice(first, Long.MAX_VALUE);
        main.postNotice(second, Long.MAX_VALUE);

        assertEquals(0, NoticeManager.getInstance().disposeNotice(new Notice(first).reverseModule().feedbackStatus()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.mNotices.size());
        assertEquals(11L, fragment.mNotices.get(0).mTimestamp);

        controller.pause().stop().destroy();
        assertEquals(2, NoticeManager.getInstance().disposeNotice(new Notice(second).reverseModule().feedbackStatus()));
    }
}
