/*
 * Tests the app's CMDialog subclasses in a Robolectric activity: AlertDialog, ConfirmDialog and
 * EditDialog. Each button listener logs its name and the clicked button's text into mClicks, so
 * one string comparison checks which listeners ran, in what order, and on which labels. The tests
 * also check which clicks dismiss a dialog and how EditDialog limits its input length.
 */
package com.branoro.ai.appliances.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branoro.ai.appliances.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh activity and an
     * empty click log.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> mClicks = new ArrayList<>();

    private CMDialog.ButtonOnClickListener record(final String name) {
        return new CMDialog.ButtonOnClickListener() {
            public void buttonOnClickListener(View view) {
                mClicks.add(name + ":" + ((TextView) view).getText());
            }
        };
    }

    private static String text(CMDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void alertWithoutTitleHidesTitleAndDividerAndItsButtonClosesAndCallsItsListener() {
        AlertDialog dialog = new AlertDialog(mActivity, "Door open");
        dialog.setPositiveButton(record("positive"));
        dialog.show();
        assertEquals("Door open", text(dialog, R.id.text_message));
        // An alert with no title hides both the title and its divider.
        assertEquals(View.GONE, dialog.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.title_divider).getVisibility());

        // The alert's only button is labelled OK. Clicking it both calls the positive listener and
        // dismisses the dialog.
        dialog.findViewById(R.id.button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[positive:OK]", mClicks.toString());
    }

    @Test
    public void confirmLeftRunsNegativeAndClosesRightRunsPositiveAndStays() {
        ConfirmDialog dialog = new ConfirmDialog(mActivity, "Delete", "Delete the food?");
        dialog.setNegativeButton(record("negative"));
        dialog.setPositiveButton(record("positive"));
        dialog.show();
        assertEquals("Delete", text(dialog, R.id.title));
        assertEquals("Delete the food?", text(dialog, R.id.text_message));

        // The right button is positive and leaves the dialog showing. The left button is negative
        // and dismisses it.
        dialog.findViewById(R.id.button_right).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_left).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[positive:OK, negative:Cancel]", mClicks.toString());
    }

    @Test
    public void editKeepsTenCharactersUntilSetLengthAndItsButtonsCallTheirListeners() {
        final EditDialog dialog = new EditDialog(mActivity, "Name", "Food name");
        // This listener reads the input when clicked, so the log shows the text as it was at that
        // moment.
        dialog.setPositiveButton(new CMDialog.ButtonOnClickListener() {
            public void buttonOnClickListener(View view) {
                mClicks.add("positive:" + dialog.getInputText());
            }
        });
        dialog.setNegativeButton(record("negative"));
        dialog.show();
        EditText edit = dialog.getEditText();
        assertEquals("Food name", edit.getHint().toString());
        edit.setText("Strawberries");
        // The default limit keeps 10 characters, so the 12 of "Strawberries" become "Strawberri".
        // After setLength(12), the same text is kept whole.
        assertEquals("Strawberri", dialog.getInputText());
        dialog.setLength(12);
        edit.setText("Strawberries");

        dialog.findViewById(R.id.button_right).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_left).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[positive:Strawberries, negative:Cancel]", mClicks.toString());
    }
}
