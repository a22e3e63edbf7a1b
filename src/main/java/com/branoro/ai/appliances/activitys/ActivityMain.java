package com.branoro.ai.appliances.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.branoro.ai.appliances.R;
import com.branoro.ai.appliances.activity.ActivityInside;
import com.branoro.ai.appliances.utility.MideaApplication;
import com.branoro.ai.appliances.view.ViewBase;
import com.branoro.ai.appliances.view.ViewMaster;
import com.prirovo.fridge.foodlife.FoodLifeFragment;
import com.prirovo.fridge.info.InfoActivity;
import com.prirovo.fridge.util.CommonUtil;

/**
 * The launcher: the main screen of the phone, whose view takes the plugins' cards.
 */
public class ActivityMain extends ActivityInside {
	private static final String TAG = "ActivityMain";

	/** MideaApplication.SIGN_NONE, or SIGN_LOGOUT when a forced logout brought the user back. */
	protected int mSign;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mSign = getIntent().getIntExtra(MideaApplication.INTENT_SIGN, MideaApplication.SIGN_NONE);
		findViewById(R.id.food_life).setOnClickListener(mFridgeListener);
		findViewById(R.id.info_centre).setOnClickListener(mFridgeListener);
	}

	/** Opens the fridge's screens with the session of the logged-in user. */
	private View.OnClickListener mFridgeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CommonUtil.setUserSession();
			if (v.getId() == R.id.food_life) {
				replaceFragment(android.R.id.content, new FoodLifeFragment(), "foodlife");
			} else {
				startActivity(new Intent(ActivityMain.this, InfoActivity.class));
			}
		}
	};

	@Override
	protected ViewBase newViewBase() {
		return new ViewMaster(mHandler);
	}
}
