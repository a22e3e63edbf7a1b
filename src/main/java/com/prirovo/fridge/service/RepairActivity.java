package com.prirovo.fridge.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.prirovo.fridge.R;
import com.prirovo.fridge.util.Constant;

/**
 * 报修: the repair screen, for the user's fridge.
 */
public class RepairActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "RepairActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.service_repair);
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.repairInfo)).setText("报修 冰箱: " + Constant.fridgeid);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
