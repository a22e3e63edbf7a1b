/*
 * Builds a TopBar on a resumed ActivityMain and checks that it becomes the support action bar's
 * custom view with the given title, and that its back view is visible and hands itself to the
 * listener when clicked.
 */
package com.branoro.ai.appliances.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.branoro.ai.appliances.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopBarTest {

    @Test
    public void createTopBarShowsTitleAndBackButtonInTheActionBarAndBackCallsTheListener() {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        final List<View> clicks = new ArrayList<>();
        TopBar topBar = TopBar.createTopBar(main, "Fridge", new View.OnClickListener() {
            public void onClick(View view) {
                clicks.add(view);
            }
        });

        ActionBar bar = main.getSupportActionBar();
        assertSame(topBar, bar.getCustomView());
        // The options equal exactly DISPLAY_SHOW_CUSTOM, so every other display flag of the bar is
        // cleared.
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, bar.getDisplayOptions());
        assertEquals("Fridge", ((TextView) topBar.findViewById(R.id.title)).getText().toString());
        View back = topBar.findViewById(R.id.back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // One click reaches the listener exactly once, with the back view as its argument.
        assertEquals(1, clicks.size());
        assertSame(back, clicks.get(0));
        // No tearDown exists in this class, so the test destroys its own activity.
        controller.pause().stop().destroy();
    }
}
