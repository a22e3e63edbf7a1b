/*
 * Opens the fridge screen: newIntent puts the appliance into the intent, and onCreate sets the
 * fridge fragment as the whole content, once.
 */
package com.branoro.ai.fridge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.branoro.ai.appliances.activity.ActivitySlave;
import com.branoro.ai.appliances.datas.DataAppliances;
import com.branoro.ai.fridge.fragment.FragmentSlaveFridge;

/**
 * The fridge's device screen: ActivitySlave (listens to the fridge's reports, shows its progress
 * dialog for controls) holding FragmentSlaveFridge.
 */
public class ActivitySlaveFridge extends ActivitySlave {
	private static final String TAG = "ActivitySlaveFridge";

	/** The intent that opens the screen of the appliance, a fridge of the appliance list. */
	public static Intent newIntent(Context context, DataAppliances appliance) {
		return new Intent(context, ActivitySlaveFridge.class).putExtra(DataAppliances.NAME, appliance);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the saved state already restores the fragment, so adding it again would
		// put a second copy on screen.
		if (savedInstanceState == null) {
			addFragment(android.R.id.content, new FragmentSlaveFridge());
		}
	}
}
