/*
 * Hosts the food-life screen: two layouts stacked in one FrameLayout, with showTab showing one at
 * a time, and a search box that opens SearchResultActivity. When CommonUtil.checkSession fails, a
 * single request fetches a new session; handler stores it and tells both layouts to ask again.
 * Both layouts are handed this fragment, and onDishSelect opens a dish. onDestroyView stops the
 * request and calls each layout's onFragmentDestroy.
 */
package com.prirovo.fridge.foodlife;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirovo.fridge.R;
import com.prirovo.fridge.entity.Dish;
import com.prirovo.fridge.util.CommonUtil;
import com.prirovo.fridge.util.ConnectThread;

import org.json.JSONObject;

/**
 * 美食生活: hot dishes and the nutrition analysis as two tabs, and a dish search by name.
 */
public class FoodLifeFragment extends Fragment implements View.OnClickListener {
	private static final String TAG = "FoodLifeFragment";
	private final int SC_SESSION = 1;
	private RecommendLayout mRecommendLayout;
	private NutritionLayout mNutritionLayout;
	private TextView mTabRecommend, mTabNutrition;
	private EditText mSearchText;
	private ConnectThread mConnectThread;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.foodlife_main, container, false);
		mTabRecommend = (TextView) view.findViewById(R.id.tv_recommend);
		mTabNutrition = (TextView) view.findViewById(R.id.tv_nutrition);
		mSearchText = (EditText) view.findViewById(R.id.searchText);
		mTabRecommend.setText("热门推荐");
		mTabNutrition.setText("营养分析");
		mSearchText.setHint("输入菜名");
		((TextView) view.findViewById(R.id.search)).setText("搜索");
		mTabRecommend.setOnClickListener(this);
		mTabNutrition.setOnClickListener(this);
		view.findViewById(R.id.search).setOnClickListener(this);

		mRecommendLayout = new RecommendLayout(getActivity(), this);
		mNutritionLayout = new NutritionLayout(getActivity(), this);
		FrameLayout content = (FrameLayout) view.findViewById(R.id.content);
		content.addView(mRecommendLayout);
		content.addView(mNutritionLayout);
		// The recommend tab is the one shown first.
		showTab(true);

		// Both layouts ask with the session they find; an expired one is renewed and they ask again.
		if (!CommonUtil.checkSession()) {
			mConnectThread = new ConnectThread(handler, SC_SESSION, "http://admin.izhangchu.com/HandheldKitchen/api/fridge/"
					+ "material!differentiate.do?callback=?&appid=YOUR_APP_ID&deviceid=YOUR_DEVICE_ID&location=深圳");
		}
		return view;
	}

	private void showTab(boolean recommend) {
		mRecommendLayout.setVisibility(recommend ? View.VISIBLE : View.GONE);
		mNutritionLayout.setVisibility(recommend ? View.GONE : View.VISIBLE);
		// The selected tab's text takes the first color and the other tab's the second; each
		// switch swaps them.
		mTabRecommend.setTextColor(recommend ? 0xff2ec1f8 : 0xff757575);
		mTabNutrition.setTextColor(recommend ? 0xff757575 : 0xff2ec1f8);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				JSONObject jsonObject = new JSONObject((String) msg.obj);
				// Only returncode 0 stores a session. Any other code, or a parse failure, leaves
				// the layouts without a new one.
				if (jsonObject.getInt("returncode") == 0) {
					// The session and its time are stored before the layouts are told, so they
					// find it when they ask again.
					CommonUtil.setSessionIdAndTime(jsonObject.getString("sessionid"));
					mRecommendLayout.updateViewWithSession();
					mNutritionLayout.updateViewWithSession();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_recommend:
			showTab(true);
			break;
		case R.id.tv_nutrition:
			showTab(false);
			break;
		case R.id.search:
			String name = mSearchText.getText().toString().trim();
			// A blank name only shows a toast; the trimmed name goes to SearchResultActivity as
			// "name".
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getActivity(), "请输入菜名", Toast.LENGTH_SHORT).show();
			} else {
				startActivity(new Intent(getActivity(), SearchResultActivity.class).putExtra("name", name));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Opens DishDetailActivity for a dish, packed under "dish" in a Bundle inside the extra
	 * "bundle", the form that activity reads.
	 */
	public void onDishSelect(Dish dish) {
		Intent intent = new Intent(getActivity(), DishDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("dish", dish);
		intent.putExtra("bundle", bundle);
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		// mConnectThread stays null when the session was still valid, since no request was
		// started.
		if (mConnectThread != null) {
			mConnectThread.stopSendMess();
		}
		// Both layouts are told before the view is torn down.
		mRecommendLayout.onFragmentDestroy();
		mNutritionLayout.onFragmentDestroy();
		super.onDestroyView();
	}
}
