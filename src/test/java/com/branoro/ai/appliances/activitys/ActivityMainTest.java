/*
 * Checks that the package's launch intent names ActivityMain, and that the activity it starts runs
 * under MideaApplication, the same instance that the static MideaApplication.getApplication
 * returns.
 */
package com.branoro.ai.appliances.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.branoro.ai.appliances.utility.MideaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    @Test
    public void launcherIntentStartsActivityMainUnderMideaApplication() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.branoro.ai.appliances");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, launcher).setup().get();
        assertTrue(main.getApplication() instanceof MideaApplication);
        // assertSame shows the static accessor holds this very application object, not an equal
        // copy.
        assertSame(main.getApplication(), MideaApplication.getApplication());
        assertEquals(ActivityMain.class.getName(), launcher.getComponent().getClassName());
    }
}
