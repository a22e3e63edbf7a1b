/*
 * Runs the food-life screen inside ActivityMain against local recipe and fridge HTTP servers
 * started on free ports. It also provides the login and polling helpers that the other screen
 * tests reuse. setUp configures both base URLs, clears the session id so the screen has to obtain
 * one, records a logged-in user with a fridge, and opens the screen from the main menu. Tests wait
 * for the adapters, which fill from background requests, then check list contents, the loaded
 * chart URL and the intents that taps start.
 */
package com.prirovo.fridge.foodlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.branoro.ai.appliances.activitys.ActivityMain;
import com.branoro.ai.appliances.content.TableDevice;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.utility.PropertyManager;
import com.prirovo.fridge.R;
import com.prirovo.fridge.entity.Dish;
import com.prirovo.fridge.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import standin.FridgeServer;
import standin.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class FoodLifeFragmentTest {
	private RecipeServer mRecipe = new RecipeServer();
	/**
	 * Built with the same fridge id and account id that logIn records.
	 */
	private FridgeServer mFridge = new FridgeServer("FRIDGE-1", "7");
	private ActivityController<ActivityMain> mController;
	private View mScreen;

	@Before
	public void setUp() throws Exception {
		PropertyManager.setConfig(PropertyManager.RECIPE_URL, "http://127.0.0.1:" + mRecipe.start());
		PropertyManager.setConfig(PropertyManager.FRIDGE_URL, "http://127.0.0.1:" + mFridge.start());
		// With no session id the first request has to renew it. The hot-dish test then expects
		// Constant.fridgeid and Constant.cid to be filled.
		Constant.sessionid = null;
		logIn();

		mController = Robolectric.buildActivity(ActivityMain.class).setup();
		mController.get().findViewById(com.branoro.ai.appliances.R.id.food_life).performClick();
		// Runs the work the click posted, such as the fragment change, before the fragment in
		// android.R.id.content is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		mScreen = mController.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
	}

	@After
	public void tearDown() {
		mController.pause().stop().destroy();
		mRecipe.stop();
		mFridge.stop();
	}

	/** The session of a logged-in user (7, 张三) with a fridge (FRIDGE-1) among the appliances. */
	public static void logIn() {
		// Static, so the info tests can call it after pointing FRIDGE_URL at their own server. The
		// device row goes in through the app's content resolver.
		MideaApplication.setAcountID(7);
		MideaApplication.setUserName("张三");
		ContentValues fridge = new ContentValues();
		fridge.put(TableDevice.FIELD_DEVICE_ID, "FRIDGE-1");
		fridge.put(TableDevice.FIELD_TYPE, (byte) 0xEA);
		fridge.put(TableDevice.FIELD_DEVICE_SN, "SN-FRIDGE-1");
		MideaApplication.getResolver().insert(TableDevice.URI_TABLE_DEVICE, fridge);
	}

	public static void waitFor(Callable<Boolean> done) throws Exception {
		// Runs up to 1000 rounds of a 10 ms sleep, about 10 seconds plus looper work. Each round
		// idles the main looper so results posted by background threads are delivered. The
		// condition is checked on the test thread, and the final assertTrue fails the test if it
		// is still false.
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	static String names(ListAdapter adapter) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Joins names with single spaces and trims the trailing one, so an empty adapter gives
			// "". Items are cast to Dish, so only dish adapters fit.
			names.append(((Dish) adapter.getItem(i)).name).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void hotDishesComeAfterTheSessionIsRenewedAndPageOnScrolling() throws Exception {
		final GridView grid = (GridView) mScreen.findViewById(R.id.mGridView);
		// The first page holds 8 dishes.
		waitFor(() -> grid.getAdapter().getCount() == 8);
		assertEquals("西红柿炒鸡蛋", ((Dish) grid.getAdapter().getItem(0)).name);
		assertEquals("FRIDGE-1", Constant.fridgeid);
		assertEquals("7", Constant.cid);

		View root = mScreen.findViewById(R.id.root);
		// Scrolling the root to the bottom requests the next page. The count goes from 8 to 16,
		// then to 18, so the last page has 2 and index 17 is the last dish.
		root.scrollTo(0, 100000);
		waitFor(() -> grid.getAdapter().getCount() == 16);
		// Runs whatever the second page left queued before scrolling again.
		shadowOf(Looper.getMainLooper()).idle();
		root.scrollTo(0, 100000);
		waitFor(() -> grid.getAdapter().getCount() == 18);
		assertEquals("白菜豆腐汤", ((Dish) grid.getAdapter().getItem(17)).name);
	}

	@Test
	public void nutritionShowsDishesOfTheRecommendedFoodsAndFollowsThePeriod() throws Exception {
		mScreen.findViewById(R.id.tv_nutrition).performClick();
		final GridView grid = (GridView) mScreen.findViewById(R.id.myGridView);
		// Six dishes are shown for the default period, whose chart URL carries dateSize=1.
		waitFor(() -> grid.getAdapter().getCount() == 6);
		assertEquals("西红柿炒鸡蛋 鸡蛋羹 番茄牛腩 牛奶炖蛋 土豆泥 黄瓜炒蛋", names(grid.getAdapter()));
		WebView web = (WebView) mScreen.findViewById(R.id.mWebView);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/fridge/app/mobiletypeanalyse.html?fridgeid=FRIDGE-1&dateSize=1"));

		((Spinner) mScreen.findViewById(R.id.mSpinner)).setSelection(1);
		// Spinner position 1 reloads both the dishes (5 now) and the chart, which now has
		// dateSize=2.
		waitFor(() -> grid.getAdapter().getCount() == 5);
		assertEquals("西红柿炒鸡蛋 土豆烧牛肉 酸辣土豆丝 番茄牛腩 土豆泥", names(grid.getAdapter()));
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("mobiletypeanalyse.html?fridgeid=FRIDGE-1&dateSize=2"));
	}

	@Test
	public void aDishTapOpensItsDetail() throws Exception {
		final GridView grid = (GridView) mScreen.findViewById(R.id.mGridView);
		waitFor(() -> grid.getAdapter().getCount() == 8);
		// Position 1 picks the second dish of the first page. Robolectric only records the started
		// activity, so its intent is replayed into a real DishDetailActivity.
		grid.performItemClick(null, 1, 0);
		Intent intent = shadowOf(mController.get()).getNextStartedActivity();
		ActivityController<DishDetailActivity> controller = Robolectric.buildActivity(DishDetailActivity.class, intent).setup();
		DishDetailActivity detail = controller.get();
		assertEquals("土豆烧牛肉", ((TextView) detail.findViewById(R.id.dishName)).getText().toString());
		assertEquals("用料: 土豆,牛肉", ((TextView) detail.findViewById(R.id.material)).getText().toString());
		// The picture comes through the image loader from the recipe server's stand-in.
		final ImageView picture = (ImageView) detail.findViewById(R.id.dishImage);
		waitFor(() -> picture.getDrawable() != null);
		// Destroyed here because tearDown only ends the main activity.
		controller.pause().stop().destroy();
	}

	@Test
	public void anEmptyKeywordStartsNoSearch() throws Exception {
		((EditText) mScreen.findViewById(R.id.searchText)).setText("  ");
		mScreen.findViewById(R.id.search).performClick();
		assertNull(shadowOf(mController.get()).getNextStartedActivity());

		((EditText) mScreen.findViewById(R.id.searchText)).setText("土豆");
		mScreen.findViewById(R.id.search).performClick();
		Intent intent = shadowOf(mController.get()).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("土豆", intent.getStringExtra("name"));
	}
}
