package com.prirovo.fridge.info;

import static com.prirovo.fridge.foodlife.FoodLifeFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.branoro.ai.appliances.common.INoticeDisposer;
import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeDispatcher;
import com.branoro.ai.appliances.common.NoticeManager;
import com.branoro.ai.appliances.datas.DataHttpModifyUserPassword;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.prirovo.fridge.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditPasswordActivityTest {
	private NoticeDispatcher mRemote;
	private final List<DataHttpModifyUserPassword> mSent = new ArrayList<DataHttpModifyUserPassword>();

	/** Takes the cloud's place in module 4: it answers a password change as the cloud does. */
	private final INoticeDisposer mCloud = new INoticeDisposer() {
		@Override
		public int disposeNotice(Notice notice) {
			if (notice.mId != ID_SERVER_IO || !(notice.mData instanceof DataHttpModifyUserPassword)) {
				return 2;
			}
			DataHttpModifyUserPassword data = (DataHttpModifyUserPassword) notice.mData;
			mSent.add(data);
			boolean right = data.mOldPassword.equals(MideaApplication.getAcountPsw());
			data.setResponse(right ? "{\"errorCode\":\"0\"}" : "{\"errorCode\":\"1105\",\"msg\":\"原密码错误\"}");
			NoticeManager.getInstance().postNotice(new Notice(notice).reverseModule().feedbackStatus().setResult(0));
			return 0;
		}
	};

	@Before
	public void setUp() throws Exception {
		MideaApplication.setAcountPassword("old-secret");
		Method getDisposer = NoticeManager.class.getDeclaredMethod("getDisposer", int.class);
		getDisposer.setAccessible(true);
		mRemote = (NoticeDispatcher) getDisposer.invoke(NoticeManager.getInstance(), 4);
		mRemote.addDisposer(mCloud);
	}

	@After
	public void tearDown() {
		mRemote.popDisposer(mCloud);
	}

	@Test
	public void aWrongOldPasswordIsRefusedWithTheCloudsMessage() throws Exception {
		ActivityController<EditPasswordActivity> controller = Robolectric.buildActivity(EditPasswordActivity.class,
				new Intent()).setup();
		final EditPasswordActivity activity = controller.get();
		((EditText) activity.findViewById(R.id.oldPassword)).setText("wrong");
		((EditText) activity.findViewById(R.id.newPassword)).setText("new-secret");
		activity.findViewById(R.id.submit).performClick();
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("new-secret", mSent.get(0).mNewPassword);
		assertFalse(activity.isFinishing());
		assertEquals("old-secret", MideaApplication.getAcountPsw());

		((EditText) activity.findViewById(R.id.oldPassword)).setText("old-secret");
		activity.findViewById(R.id.submit).performClick();
		waitFor(() -> activity.isFinishing());
		assertEquals("new-secret", MideaApplication.getAcountPsw());
		controller.pause().stop().destroy();
	}
}
