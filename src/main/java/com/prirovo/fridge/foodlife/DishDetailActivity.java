/*
 * Shows one dish's name, its materials and its picture. The picture is loaded through the
 * application's shared imageLoader with its nomalOptions.
 */
package com.prirovo.fridge.foodlife;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirovo.fridge.R;
import com.prirovo.fridge.entity.Dish;
import com.prirovo.fridge.main.MyApplication;

/**
 * 菜品详情: the dish that the extra "bundle" carries as "dish".
 */
public class DishDetailActivity extends FragmentActivity implements View.OnClickListener {
	private static final String TAG = "DishDetailActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.foodlife_dish_detail);
		findViewById(R.id.back).setOnClickListener(this);
		// The intent must carry "bundle" with a Dish under "dish", as
		// FoodLifeFragment.onDishSelect builds it; otherwise the next lines fail with a
		// NullPointerException.
		Dish dish = (Dish) getIntent().getBundleExtra("bundle").getSerializable("dish");
		((TextView) findViewById(R.id.dishName)).setText(dish.name);
		((TextView) findViewById(R.id.material)).setText("用料: " + dish.material);
		MyApplication app = MyApplication.getInstance();
		app.imageLoader.displayImage(dish.image, (ImageView) findViewById(R.id.dishImage), app.nomalOptions);
	}

	@Override
	public void onClick(View v) {
		// Back is the only view with this listener.
		finish();
	}
}
