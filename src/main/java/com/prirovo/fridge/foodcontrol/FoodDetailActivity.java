/*
 * Shows a food's name on a title-less screen, and any click handled here closes it.
 */
package com.prirovo.fridge.foodcontrol;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.prirovo.fridge.R;
import com.prirovo.fridge.entity.FridgeFood;

/**
 * 食物详情: the food named by "foodName", or the fridge's food that "bundle"/"fridgefood" carries.
 */
public class FoodDetailActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "FoodDetailActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.food_detail);
		findViewById(R.id.back).setOnClickListener(this);
		String name = getIntent().getStringExtra("foodName");
		// "foodName" wins when present; otherwise the intent must carry "bundle" with a FridgeFood
		// under "fridgefood", or this line fails with a NullPointerException.
		if (name == null) {
			name = ((FridgeFood) getIntent().getBundleExtra("bundle").getSerializable("fridgefood")).foodname;
		}
		((TextView) findViewById(R.id.foodName)).setText(name);
	}

	@Override
	public void onClick(View v) {
		// Only the back view is given this listener, so every click here finishes.
		finish();
	}
}
