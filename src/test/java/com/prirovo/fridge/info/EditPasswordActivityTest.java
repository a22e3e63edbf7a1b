/*
 * Logs in through ActivityMain against a local cloud server, then changes the password in
 * EditPasswordActivity and checks both the refusal path and the success path. setUp empties
 * DataHttpIn.sSessionId and waits until the login sets it again, so the password screen always
 * runs with a live session.
 */
package com.prirovo.fridge.info;

import static com.prirovo.fridge.foodlife.FoodLifeFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.branoro.ai.appliances.activitys.ActivityMain;
import com.branoro.ai.appliances.datas.DataHttpIn;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PropertyManager;
import com.prirovo.fridge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class EditPasswordActivityTest {
	private final CloudServer mCloud = new CloudServer();

	@Before
	public void setUp() throws Exception {
		mCloud.start();
		mCloud.addAccount("anna@example.com", "old-secret", "Anna");
		PropertyManager.setConfig(PropertyManager.CLOUD_URL, mCloud.getUrl());
		DataHttpIn.sSessionId = "";
		// The login goes through the main screen's fields and button, as a user would do it. That
		// activity is ended once the session exists.
		ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
		((EditText) main.get().findViewById(com.branoro.ai.appliances.R.id.login_account)).setText("anna@example.com");
		((EditText) main.get().findViewById(com.branoro.ai.appliances.R.id.login_password)).setText("old-secret");
		main.get().findViewById(com.branoro.ai.appliances.R.id.login_button).performClick();
		waitFor(() -> !DataHttpIn.sSessionId.isEmpty());
		main.pause().stop().destroy();
	}

	@After
	public void tearDown() {
		mCloud.stop();
	}

	@Test
	public void aWrongOldPasswordIsRefusedWithTheCloudsMessage() throws Exception {
		ActivityController<EditPasswordActivity> controller = Robolectric.buildActivity(EditPasswordActivity.class,
				new Intent()).setup();
		final EditPasswordActivity activity = controller.get();
		((EditText) activity.findViewById(R.id.oldPassword)).setText("wrong");
		((EditText) activity.findViewById(R.id.newPassword)).setText("new-secret");
		activity.findViewById(R.id.submit).performClick();
		// The toast text is the message the cloud server returned. The screen stays open and the
		// stored password is kept.
		waitFor(() -> "wrong old password".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		assertEquals("old-secret", MideaApplication.getAcountPsw());

		((EditText) activity.findViewById(R.id.oldPassword)).setText("old-secret");
		activity.findViewById(R.id.submit).performClick();
		// Success finishes the screen and stores the new password for the running app.
		waitFor(() -> activity.isFinishing());
		assertEquals("new-secret", MideaApplication.getAcountPsw());
		// the next auto login uses the new password
		assertEquals("new-secret", PropertyManager.getConfig(PropertyManager.LOGIN_ACOUNT_PASSWORD));
		controller.pause().stop().destroy();
	}
}
