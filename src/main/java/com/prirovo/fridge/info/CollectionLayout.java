/*
 * Lists the user's collected dishes and deletes the chosen ones through the server. The
 * constructor and every successful delete start a fetch; handler stores the result in mDishes and
 * redraws through showDishes, keeping whichever mode the list is in. InfoItemDeleteListener drives
 * deletion: noticeDelete turns on the check boxes, doDelete sends the checked ids, and cancle
 * returns to the plain list. The owner must call onActivityDestroy to stop the last request.
 */
package com.prirovo.fridge.info;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirovo.fridge.R;
import com.prirovo.fridge.entity.Dish;
import com.prirovo.fridge.util.ConnectThread;
import com.prirovo.fridge.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的收藏: the user's collected dishes, kept by the fridge server.
 */
public class CollectionLayout extends LinearLayout implements InfoItemDeleteListener {
	private static final String TAG = "CollectionLayout";
	private final int SC_GET_DATA = 1;
	private final int SC_DELETE = 2;
	private ListView mListView;
	private List<Dish> mDishes = new ArrayList<Dish>();
	private ConnectThread connectThread;

	public CollectionLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.info_message, this, true);
		mListView = (ListView) findViewById(R.id.mListView);
		// The empty list is drawn first, so the view is complete before the answer arrives.
		showDishes(false);
		connectThread = new ConnectThread(handler, SC_GET_DATA, "http://203.0.113.8:8080/fridge/collectAction!getCollectInfo.action?cid=" + Constant.cid);
	}

	/** In delete mode each dish has a box to choose it. */
	private void showDishes(boolean deleteMode) {
		List<String> names = new ArrayList<String>();
		for (Dish dish : mDishes) {
			// Each row reads the name with the materials in brackets, e.g. a dish "Soup" made of
			// "fish, tofu" reads "Soup (fish, tofu)".
			names.add(dish.name + " (" + dish.material + ")");
		}
		mListView.setChoiceMode(deleteMode ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
		mListView.setAdapter(new ArrayAdapter<String>(getContext(), deleteMode ? android.R.layout.simple_list_item_multiple_choice
				: android.R.layout.simple_list_item_1, names));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				JSONObject jo = new JSONObject((String) msg.obj);
				// Any other code, or a parse failure, leaves the list unchanged.
				if (jo.getInt("code") == 0) {
					if (msg.what == SC_DELETE) {
						// After a delete the list is fetched again rather than trimmed locally, so
						// it shows what the server kept.
						connectThread = new ConnectThread(handler, SC_GET_DATA, "http://203.0.113.8:8080/fridge/collectAction!getCollectInfo.action?cid=" + Constant.cid);
					} else {
						mDishes = new Gson().fromJson(jo.getString("obj1"), new TypeToken<List<Dish>>() {
						}.getType());
						// A new adapter clears the list's checks, so a fetch that lands in delete
						// mode shows every box unchecked.
						showDishes(mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void noticeDelete() {
		showDishes(true);
	}

	@Override
	public void doDelete() {
		SparseBooleanArray checked = mListView.getCheckedItemPositions();
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < mDishes.size(); i++) {
			// Positions line up with mDishes because showDishes builds one row per dish in the
			// same order; e.g. rows 0 and 2 checked, with ids a and b, build "a,b,".
			if (checked.get(i)) {
				ids.append(mDishes.get(i).id).append(",");
			}
		}
		if (ids.length() > 0) {
			// The trailing comma is cut, so the example sends ids=a,b; with nothing checked,
			// nothing is sent.
			connectThread = new ConnectThread(handler, SC_DELETE, "http://203.0.113.8:8080/fridge/collectAction!deleteCollectInfo.action?cid=" + Constant.cid
					+ "&ids=" + ids.deleteCharAt(ids.length() - 1));
		}
		// The list leaves delete mode at once, before the server answers.
		cancle();
	}

	@Override
	public void cancle() {
		showDishes(false);
	}

	public void onActivityDestroy() {
		// Only the last request started is held, so that is the one stopped.
		if (connectThread != null) {
			connectThread.stopSendMess();
		}
	}
}
