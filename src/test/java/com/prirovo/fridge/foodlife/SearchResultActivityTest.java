/*
 * Opens SearchResultActivity with a keyword in its "name" extra and checks what the grid and the
 * no-dish view show as results arrive from a local recipe server. tearDown ends mController, so
 * every test has to call search first.
 */
package com.prirovo.fridge.foodlife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.branoro.ai.appliances.utility.PropertyManager;
import com.prirovo.fridge.R;
import com.prirovo.fridge.util.ConnectThread;
import com.prirovo.fridge.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.RecipeServer;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
	private RecipeServer mRecipe = new RecipeServer();
	private ActivityController<SearchResultActivity> mController;

	@Before
	public void setUp() throws Exception {
		PropertyManager.setConfig(PropertyManager.RECIPE_URL, "http://127.0.0.1:" + mRecipe.start());
		// Cleared so every test starts without a session.
		Constant.sessionid = null;
	}

	@After
	public void tearDown() {
		mController.pause().stop().destroy();
		mRecipe.stop();
	}

	private SearchResultActivity search(String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("name", name);
		mController = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
		return mController.get();
	}

	@Test
	public void aSearchShowsTheDishesOfThatName() throws Exception {
		final SearchResultActivity activity = search("土豆");
		assertEquals("土豆", ((TextView) activity.findViewById(R.id.currentItem)).getText().toString());
		final GridView grid = (GridView) activity.findViewById(R.id.mGridView);
		// Three dishes match this keyword, and nodish stays hidden when there are results.
		FoodLifeFragmentTest.waitFor(() -> grid.getAdapter().getCount() == 3);
		assertEquals("土豆烧牛肉 酸辣土豆丝 土豆泥", FoodLifeFragmentTest.names(grid.getAdapter()));
		assertEquals(View.GONE, activity.findViewById(R.id.nodish).getVisibility());
	}

	@Test
	public void aLaterPageThatFailsKeepsTheDishesShown() throws Exception {
		for (int i = 1; i <= 10; i++) {
			// Ten extra matching dishes give a full first page of 10, so scrolling has a further
			// page to ask for.
			mRecipe.addDish("土豆饼" + i, "土豆");
		}
		final SearchResultActivity activity = search("土豆");
		final GridView grid = (GridView) activity.findViewById(R.id.mGridView);
		FoodLifeFragmentTest.waitFor(() -> grid.getAdapter().getCount() == 10);
		// With the server stopped, the request for the next page fails.
		mRecipe.stop();
		activity.findViewById(R.id.root).scrollTo(0, 100000);
		// The second page's request fails, and its empty reply is handled.
		FoodLifeFragmentTest.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ConnectThread));
		shadowOf(Looper.getMainLooper()).idle();
		// A failed later page leaves the grid visible with its 10 dishes and does not show nodish.
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(10, grid.getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.nodish).getVisibility());
	}

	@Test
	public void aSearchWithoutDishesShowsNodish() throws Exception {
		// No dish matches this keyword, so nodish shows and the grid is hidden.
		final SearchResultActivity activity = search("披萨");
		FoodLifeFragmentTest.waitFor(() -> activity.findViewById(R.id.nodish).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.mGridView).getVisibility());
		// Drains what the reply left queued before tearDown ends the activity.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
