/*
 * Opens the info centre from ActivityMain against a local fridge server and works through its four
 * ViewPager pages. These are collections, community topics, the shopping list with its type tabs,
 * and the messages kept in the app's local message table. Every activity is built through start,
 * which records its controller so tearDown ends them all, including those of a reopened centre.
 * Tests put messages straight into the database and wait for the lists the server fills. They tap
 * rows through their adapter views, then check the shown rows, the database, the intents started
 * and the files the server holds.
 */
package com.prirovo.fridge.info;

import static com.prirovo.fridge.foodlife.FoodLifeFragmentTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.ai.appliances.activitys.ActivityMain;
import com.branoro.ai.appliances.utility.PropertyManager;
import com.prirovo.fridge.R;
import com.prirovo.fridge.community.ForumDetailActivity;
import com.prirovo.fridge.entity.MessageBean;
import com.prirovo.fridge.entity.ShoppingList;
import com.prirovo.fridge.foodcontrol.FoodDetailActivity;
import com.prirovo.fridge.foodlife.FoodLifeFragmentTest;
import com.prirovo.fridge.main.MyApplication;
import com.prirovo.fridge.service.RepairActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.FridgeServer;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
	private FridgeServer mFridge = new FridgeServer("FRIDGE-1", "7");
	private String mFridgeUrl;
	/**
	 * Holds every controller built by start, in order. The avatar test removes the last one itself
	 * so that tearDown does not end it twice.
	 */
	private List<ActivityController<?>> mControllers = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() throws Exception {
		mFridgeUrl = "http://127.0.0.1:" + mFridge.start();
		PropertyManager.setConfig(PropertyManager.FRIDGE_URL, mFridgeUrl);
		FoodLifeFragmentTest.logIn();
	}

	@After
	public void tearDown() {
		for (ActivityController<?> controller : mControllers) {
			controller.pause().stop().destroy();
		}
		mFridge.stop();
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup takes the activity through create and resume, so it is on screen when returned.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		mControllers.add(controller);
		return controller.get();
	}

	/** The info centre as ActivityMain opens it. */
	private InfoActivity open() {
		ActivityMain main = start(ActivityMain.class, null);
		main.findViewById(com.branoro.ai.appliances.R.id.info_centre).performClick();
		// Robolectric only records the intent ActivityMain started on the click, so that intent is
		// replayed into a real InfoActivity. The first test checks that it names InfoActivity.
		return start(InfoActivity.class, shadowOf(main).getNextStartedActivity());
	}

	/** Shows page index and returns its view. */
	private static View page(Activity info, int index) {
		ViewPager pager = (ViewPager) info.findViewById(R.id.mViewPager);
		// The pager's child order need not follow page index, so after idling the page is found
		// among its children by layout class. Indexes 0 to 3 map to collections, community,
		// shopping list and messages.
		pager.setCurrentItem(index);
		shadowOf(Looper.getMainLooper()).idle();
		Class<?>[] types = { CollectionLayout.class, CommunityLayout.class, ShoppingListLayout.class, MessageLayout.class };
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (types[index].isInstance(pager.getChildAt(i))) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("page " + index);
	}

	private static String rows(ListView list) {
		StringBuilder rows = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		// A list with no adapter yet gives "", so waitFor can poll it before the page has loaded.
		// Every row ends with '|'.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			rows.append(item instanceof ShoppingList ? ((ShoppingList) item).foodname
					: item instanceof MessageBean ? ((MessageBean) item).title : item).append('|');
		}
		return rows.toString();
	}

	private static int indexOf(ListView list, String foodname) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((ShoppingList) list.getAdapter().getItem(i)).foodname.equals(foodname)) {
				return i;
			}
		}
		// Returns -1 when the item is absent. Tapping -1 would fail in getView, so a missing item
		// surfaces as an error rather than a wrong tap.
		return -1;
	}

	/** Taps a row as the user does, on the view the adapter makes for it. */
	private static void tap(ListView list, int position) {
		// The row view comes from the adapter, so the click listener gets a real row, as it would
		// from a user's tap.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	/** Taps the shopping list's tab of type. */
	private static void showType(LinearLayout types, String type) {
		for (int i = 0; i < types.getChildCount(); i++) {
			// Every tab child is cast to ShoppingListTypeItem, and a tab is clicked for each
			// match.
			if (((ShoppingListTypeItem) types.getChildAt(i)).getType().equals(type)) {
				types.getChildAt(i).performClick();
			}
		}
	}

	private static void message(int type, String title, int forumid, long time) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("title", title);
		values.put("content", "内容");
		values.put("time", time);
		values.put("forumid", forumid);
		// Rows go straight into the app's "message" table as unread. Their time decides the order,
		// with the newest first on the message page.
		values.put("isRead", 0);
		MyApplication.getInstance().operation.getWritableDatabase().insert("message", null, values);
	}

	@Test
	public void eachPageShowsItsItemsAndTheBadgeReadsTheMessageCount() throws Exception {
		message(1, "牛奶", 0, 1000);
		message(3, "有人回复了你", 1, 2000);
		// The stored count of 2 is what the badge shows before the message page opens.
		PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).edit().putInt("messagecount", 2).commit();
		final InfoActivity info = open();
		assertEquals(InfoActivity.class.getName(), info.getComponentName().getClassName());
		assertEquals("张三", ((TextView) info.findViewById(R.id.name)).getText().toString());
		TextView badge = (TextView) info.findViewById(R.id.messageCount);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());

		final ListView collections = (ListView) page(info, 0).findViewById(R.id.mListView);
		// Topic rows show their reply count in brackets, which the reply test relies on.
		waitFor(() -> rows(collections).equals("西红柿炒鸡蛋 (西红柿,鸡蛋)|清蒸鱼 (鱼)|牛奶炖蛋 (牛奶,鸡蛋)|"));
		final ListView topics = (ListView) page(info, 1).findViewById(R.id.mListView);
		waitFor(() -> rows(topics).equals("冰箱里的西红柿能放多久？ (1回复)|分享一个土豆的做法 (0回复)|"));
		final View shopping = page(info, 2);
		waitFor(() -> ((LinearLayout) shopping.findViewById(R.id.typeRootLayout)).getChildCount() == 4);
		assertEquals(4, ((ListView) shopping.findViewById(R.id.mListView)).getAdapter().getCount());
		// Opening the message page hides the badge and stores 0. The two messages appear newest
		// first, time 2000 before 1000.
		ListView messages = (ListView) page(info, 3).findViewById(R.id.mListView);
		assertEquals("有人回复了你|牛奶|", rows(messages));
		assertEquals(View.GONE, badge.getVisibility());
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(info).getInt("messagecount", -1));
	}

	@Test
	public void deleteModeRemovesTheChosenShoppingItemsOfEveryTabMessagesAndCollections() throws Exception {
		message(1, "牛奶", 0, 1000);
		message(2, "鸡蛋", 0, 2000);
		message(4, "报修", 0, 3000);
		InfoActivity info = open();
		View shopping = page(info, 2);
		final LinearLayout types = (LinearLayout) shopping.findViewById(R.id.typeRootLayout);
		final ListView list = (ListView) shopping.findViewById(R.id.mListView);
		waitFor(() -> types.getChildCount() == 4);
		// 土豆 is chosen in a delete mode that is left for another page.
		info.findViewById(R.id.delete).performClick();
		showType(types, "蔬菜");
		tap(list, indexOf(list, "土豆"));
		showType(types, "肉类");
		page(info, 3);
		page(info, 2);
		showType(types, "蔬菜");
		// This click starts a new delete mode, in which the earlier choice of 土豆 no longer counts,
		// as the result shows.
		info.findViewById(R.id.delete).performClick();
		// 鸡蛋 on the tab 蛋类 (chosen, then unchosen after another tab), 西红柿 on the tab 蔬菜, then
		// 牛肉 on the tab 肉类.
		for (String[] choice : new String[][] { { "蛋类", "鸡蛋" }, { "蔬菜", "西红柿" }, { "蛋类", "鸡蛋" }, { "肉类", "牛肉" } }) {
			// Each tap toggles the row's choice, so the second tap on 鸡蛋 undoes the first.
			showType(types, choice[0]);
			tap(list, indexOf(list, choice[1]));
		}
		// The third click deletes the chosen 西红柿 and 牛肉, and the database is polled until two
		// items remain.
		info.findViewById(R.id.delete).performClick();
		waitFor(() -> MyApplication.getInstance().operation.getShoppingListForList().size() == 2);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(rows(list).contains("鸡蛋") && rows(list).contains("土豆"));

		ListView messages = (ListView) page(info, 3).findViewById(R.id.mListView);
		info.findViewById(R.id.delete).performClick();
		// Messages appear newest first: 报修 (3000), 鸡蛋 (2000), 牛奶 (1000). Positions 0 and 2 take
		// out 报修 and 牛奶, leaving 鸡蛋 both on screen and in the table.
		tap(messages, 0);
		tap(messages, 2);
		info.findViewById(R.id.delete).performClick();
		assertEquals("鸡蛋|", rows(messages));
		assertEquals(1, MyApplication.getInstance().operation.getAllMessage().size());

		final ListView collections = (ListView) page(info, 0).findViewById(R.id.mListView);
		waitFor(() -> collections.getAdapter().getCount() == 3);
		info.findViewById(R.id.delete).performClick();
		// Position 1 is 清蒸鱼, the middle of the three collections; the other two are expected to
		// remain.
		tap(collections, 1);
		info.findViewById(R.id.delete).performClick();
		waitFor(() -> rows(collections).equals("西红柿炒鸡蛋 (西红柿,鸡蛋)|牛奶炖蛋 (牛奶,鸡蛋)|"));
	}

	@Test
	public void anItemMarkedBoughtStaysBoughtAfterAReload() throws Exception {
		InfoActivity info = open();
		View shopping = page(info, 2);
		final ListView list = (ListView) shopping.findViewById(R.id.mListView);
		waitFor(() -> list.getAdapter().getCount() == 4);
		// A tap outside delete mode marks the item bought, and the test waits until the local
		// table holds state 1 for it.
		tap(list, indexOf(list, "牛肉"));
		waitFor(() -> {
			for (ShoppingList sl : MyApplication.getInstance().operation.getShoppingListForList()) {
				if (sl.foodname.equals("牛肉")) {
					return sl.state == 1;
				}
			}
			return false;
		});
		// Kept without 鸡蛋, the list shows 4 items again once the server's list has come.
		List<String> egg = new ArrayList<String>();
		egg.add("13");
		MyApplication.getInstance().operation.deleteShoppingList(egg);

		// A second info centre opens on top of the first, and its controller is recorded too.
		final ListView reloaded = (ListView) page(open(), 2).findViewById(R.id.mListView);
		waitFor(() -> reloaded.getAdapter().getCount() == 4);
		View row = reloaded.getAdapter().getView(indexOf(reloaded, "牛肉"), null, reloaded);
		// The line view marks a bought row, so 牛肉 is still bought after the list has loaded again.
		assertEquals(View.VISIBLE, row.findViewById(R.id.line).getVisibility());
	}

	@Test
	public void aMessageTapOpensTheScreenOfItsType() throws Exception {
		// Times 3000, 2000 and 1000 put these messages at positions 0, 1 and 2.
		message(1, "牛奶", 0, 3000);
		message(3, "有人回复了你", 2, 2000);
		message(4, "报修进度", 0, 1000);
		InfoActivity info = open();
		ListView messages = (ListView) page(info, 3).findViewById(R.id.mListView);
		tap(messages, 0);
		// Type 1 opens FoodDetailActivity with the title as foodName, type 3 opens
		// ForumDetailActivity with the message's forumid 2 as fid, and type 4 opens
		// RepairActivity.
		Intent food = shadowOf(info).getNextStartedActivity();
		assertEquals(FoodDetailActivity.class.getName(), food.getComponent().getClassName());
		assertEquals("牛奶", food.getStringExtra("foodName"));
		tap(messages, 1);
		Intent forum = shadowOf(info).getNextStartedActivity();
		assertEquals(ForumDetailActivity.class.getName(), forum.getComponent().getClassName());
		assertEquals(2, forum.getIntExtra("fid", 0));
		tap(messages, 2);
		assertEquals(RepairActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		// Every tapped message is marked read in the table.
		for (MessageBean m : MyApplication.getInstance().operation.getAllMessage()) {
			assertEquals(1, m.isRead);
		}
		// The recorded intent is replayed to check that FoodDetailActivity shows the food it
		// names.
		FoodDetailActivity detail = start(FoodDetailActivity.class, food);
		assertEquals("牛奶", ((TextView) detail.findViewById(R.id.foodName)).getText().toString());
	}

	@Test
	public void aForumReplyComesBackToTheCommunityPage() throws Exception {
		InfoActivity info = open();
		final ListView topics = (ListView) page(info, 1).findViewById(R.id.mListView);
		waitFor(() -> topics.getAdapter().getCount() == 2);
		tap(topics, 0);
		// The topic is opened for a result, so its intent is taken from the for-result record and
		// later handed back with receiveResult.
		Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
		final ForumDetailActivity detail = start(ForumDetailActivity.class, intent);
		final ListView replies = (ListView) detail.findViewById(R.id.mListView);
		waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
		((EditText) detail.findViewById(R.id.replyText)).setText("盐&糖 1+1");
		detail.findViewById(R.id.send).performClick();
		waitFor(() -> replies.getAdapter().getCount() == 2);
		// The reply is shown after the user's name and a colon.
		assertEquals("张三: 盐&糖 1+1", replies.getAdapter().getItem(1));
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

		// Handing the result back makes the community page raise the topic's reply count from 1 to
		// 2.
		shadowOf(info).receiveResult(intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		assertEquals("冰箱里的西红柿能放多久？ (2回复)|分享一个土豆的做法 (0回复)|", rows(topics));
	}

	@Test
	public void eachNewAvatarIsUploadedAndShownWhenTheInfoCentreOpensAgain() throws Exception {
		InfoActivity info = open();
		// The sizes 40 and 30 differ, so the avatar check at the end can tell the second upload
		// from the first.
		for (int size : new int[] { 40, 30 }) {
			info.findViewById(R.id.photo).performClick();
			// The first photo comes from the camera, the second from the gallery.
			boolean camera = size == 40;
			((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(camera ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
			Uri source = Uri.parse("content://media/external/images/1");
			if (camera) {
				assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.getAction());
				// The camera writes to EXTRA_OUTPUT, so the test writes an 80 by 80 JPEG there and
				// returns no data.
				source = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
				File shot = new File(source.getPath());
				shot.getParentFile().mkdirs();
				ImageIO.write(new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB), "jpg", shot);
				shadowOf(info).receiveResult(pick, Activity.RESULT_OK, null);
			} else {
				assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
				shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(source));
			}
			// Both sources lead to a crop request on the same picture uri.
			Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
			assertEquals("com.android.camera.action.CROP", crop.getAction());
			assertEquals(source, crop.getData());
			// The crop writes its picture where the screen asked.
			File picture = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
			picture.getParentFile().mkdirs();
			ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "jpg", picture);
			// The bytes of the cropped file are kept to compare with what the server stores.
			byte[] bytes = Files.readAllBytes(picture.toPath());
			// The toast count is taken first, because the latest toast alone cannot tell a new
			// success toast from an earlier one.
			int toasts = ShadowToast.shownToastCount();
			if (camera) {
				shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
				waitFor(() -> ShadowToast.shownToastCount() > toasts && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
			} else {
				// The user leaves the info centre while the picture uploads (the stand-in answers once
				// it is let go), and the screen is collected before the reply comes.
				WeakReference<InfoActivity> left = new WeakReference<InfoActivity>(info);
				// While the test holds the server object's lock, the activity is destroyed and its
				// last reference is dropped.
				synchronized (mFridge) {
					shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
					// The last controller is the InfoActivity from open, which was added after
					// ActivityMain.
					mControllers.remove(mControllers.size() - 1).pause().stop().destroy();
					info = null;
					// Robolectric keeps the latest dialog, and with it the screen that showed it.
					ShadowDialog.reset();
					ShadowAlertDialog.reset();
					// Runs up to 50 collections with 20 ms pauses, and the weak reference has to
					// clear before the lock is released.
					for (int i = 0; i < 50 && left.get() != null; i++) {
						System.gc();
						Thread.sleep(20);
					}
					assertNull(left.get());
				}
				// Waits for the upload thread to end, then idles the main looper so the reply is
				// handled with the activity gone.
				waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().endsWith("InfoActivity$UploadThread")));
				shadowOf(Looper.getMainLooper()).idle();
			}
			// 7 is the account id that logIn set. The server is expected to hold exactly the
			// uploaded bytes.
			try (InputStream in = new URL(mFridgeUrl + "/fridgeimage/photo/7.jpg").openStream()) {
				assertArrayEquals(bytes, in.readAllBytes());
			}

			// A fresh centre loads the avatar again, and the width matches size only for the
			// latest upload.
			info = open();
			final ImageView photo = (ImageView) info.findViewById(R.id.photo);
			waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == size);
		}
	}
}
